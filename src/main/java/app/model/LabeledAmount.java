/*
 * Pairs an amount with a label and orders instances by label.
 */
package app.model;

public class LabeledAmount implements Comparable<LabeledAmount> {
    String label;
    Double amount;

    public LabeledAmount(Double amount,String label) {
        this.amount=amount;
        this.label=label;
    }

    @Override
    public int compareTo(LabeledAmount labeledAmount) {
        // Labels compare with String.compareTo, which is case-sensitive: "Food" sorts before
        // "Rent", and "Zoo" before "apple". A null label on either side gives 0.
        if (getLabel() != null && labeledAmount.getLabel() != null) {
            return this.getLabel().compareTo(labeledAmount.getLabel());
        } else {
            return 0;
        }
    }

    public String getLabel() {
        return label;
    }

    public Double getAmount() {
        return amount;
    }
}

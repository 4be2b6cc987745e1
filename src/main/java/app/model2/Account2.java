package app.model2;

import java.util.Date;

/**
 * id is set only through setId. Neither constructor assigns it, so it stays 0 until set.
 */
public class Account2 {
    private int id;
    private int accountId;
    private Double amount;
    private Date date;

    public Account2() {
    }

    /**
     * date is kept by reference, so later changes to the passed Date show through
     * getDate.
     */
    public Account2(Double amount, int accountId, Date date) {
        this.amount = amount;
        this.accountId = accountId;
        this.date = date;
    }

    public int getAccountId() {
        return accountId;
    }

    public Double getAmount() {
        return amount;
    }

    public Date getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }
}

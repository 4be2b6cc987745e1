package app.model2;

import java.util.Date;

/**
 * order is set only through setOrder. Neither constructor assigns it, so it stays 0 until set.
 */
public class Account2 {
    private int order;
    private int type;
    private Double balance;
    private Date createdDate;

    public Account2() {
    }

    /**
     * createdDate is kept by reference, so later changes to the passed Date show through
     * getCreatedDate.
     */
    public Account2(Double balance, int type, Date createdDate) {
        this.balance = balance;
        this.type = type;
        this.createdDate = createdDate;
    }

    public int getType() {
        return type;
    }

    public Double getBalance() {
        return balance;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public int getOrder() {
        return order;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}

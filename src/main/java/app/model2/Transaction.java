/*
 * A mutable transaction record holding a type, category and account ids, an amount, a date, a note
 * and receipt bytes. The no-argument constructor plus the setters can build one field by field.
 */
package app.model2;

import java.util.Date;

public class Transaction {
    private int type;
    private int categoryId;
    private int id;
    /**
     * Because this is a primitive double, a transaction built with the empty constructor has
     * amount 0.0, never null.
     */
    private double amount;
    private int accountId;
    /**
     * Both the constructor and setDate keep this Date by reference, so later changes to the
     * caller's object show through getDate.
     */
    private Date date;
    private String note;
    /**
     * The receipt array is also kept by reference, not copied, in both the constructor and
     * setReceipt.
     */
    private byte[] receipt;

    public Transaction() {
    }

    /**
     * id is not a constructor parameter. It stays 0 until setId is called.
     */
    public Transaction(int type, int categoryId, double amount, int accountId, Date date, String note, byte[] receipt) {
        this.type = type;
        this.categoryId = categoryId;
        this.amount = amount;
        this.accountId = accountId;
        this.date = date;
        this.note = note;
        this.receipt = receipt;
    }

    public int getAccountId() {
        return accountId;
    }

    public double getAmount() {
        return amount;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public byte[] getReceipt() {
        return receipt;
    }

    public String getNote() {
        return note;
    }

    public int getType() {
        return type;
    }

    public Date getDate() {
        return date;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReceipt(byte[] receipt) {
        this.receipt = receipt;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}

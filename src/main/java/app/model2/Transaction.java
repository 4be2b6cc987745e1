package app.model2;

import java.util.Date;

/**
 * date and receipt are kept by reference. Changing the passed Date or byte array afterwards
 * changes this transaction too.
 */
public class Transaction {
    private int id;
    private int categoryId;
    private int accountId;
    /**
     * A primitive double, so it defaults to 0.0 and can never be null.
     */
    private double amount;
    private int kind;
    private Date date;
    private String note;
    private byte[] receipt;

    public Transaction() {
    }

    /**
     * accountId is not a constructor parameter. It stays 0 until setAccountId is called.
     */
    public Transaction(int id, int categoryId, double amount, int kind, Date date, String note, byte[] receipt) {
        this.id = id;
        this.categoryId = categoryId;
        this.amount = amount;
        this.kind = kind;
        this.date = date;
        this.note = note;
        this.receipt = receipt;
    }

    public int getKind() {
        return kind;
    }

    public double getAmount() {
        return amount;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getAccountId() {
        return accountId;
    }

    public byte[] getReceipt() {
        return receipt;
    }

    public String getNote() {
        return note;
    }

    public int getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setReceipt(byte[] receipt) {
        this.receipt = receipt;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}

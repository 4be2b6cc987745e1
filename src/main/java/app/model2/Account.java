/*
 * Holds one account's id, name and image bytes. The two-argument constructor leaves accountId at
 * 0, marking an account that has not been stored yet.
 */
package app.model2;

/**
 * One row of the accounts table. accountId stays 0 until set, so an insert gets the next id.
 */
public class Account {
    private int accountId;
    private String accountName;
    /**
     * Raw image bytes. AccountAdapter decodes them for the row and hides the image view when they
     * are null.
     */
    private byte[] image;

    public Account() {
    }

    public Account(String accountName, byte[] image) {
        this.accountName = accountName;
        this.image = image;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public byte[] getImage() {
        return image;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }
}

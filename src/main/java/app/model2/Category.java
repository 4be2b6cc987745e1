/*
 * A mutable category holding a name, an int type, an icon as bytes and an int color. The fragments
 * delete categories through instances that carry only an id.
 */
package app.model2;

public class Category {
    private int id;
    private String name;
    private int type;
    /**
     * Both the constructor and setIcon keep the array by reference, so changes to the caller's
     * array show through getIcon.
     */
    private byte[] icon;
    private int color;

    public Category() {
    }

    /**
     * id is not a parameter, so it stays 0 until setId is called.
     */
    public Category(String name, int type, byte[] icon, int color) {
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public byte[] getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * A record filled once by its constructor and read through getters, except id and timestamp, which
 * have no getter.
 */
package app.model;

public class DataRecord implements Comparable<LabeledAmount> {
    int id;
    String title;
    Float weight;
    int count;
    byte[] payload;
    long timestamp;

    public DataRecord(int id, Float weight, String title, int count, byte[] payload, long timestamp) {
        this.id = id;
        this.weight = weight;
        this.title = title;
        this.count = count;
        // The array is kept by reference, so later changes to it show through getPayload.
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(LabeledAmount o) {
        // Returns 0 for any argument, so every LabeledAmount compares as equal to this record.
        return 0;
    }

    public Float getWeight() {
        return weight;
    }

    public int getCount() {
        return count;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getTitle() {
        return title;
    }
}

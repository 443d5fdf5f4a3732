/*
 * Pairs a drawable resource id with display text for one ConditionAdapter row; both values are set
 * only in the constructor.
 */
package pl.norririo.library.androidWeatherLibrary.screen;

public class ConditionItem {
    private int drawableId;
    private String value;

    public ConditionItem(int drawableId, String value) {
        this.drawableId = drawableId;
        this.value = value;
    }

    public int getDrawableId() {
        return this.drawableId;
    }

    public String getValue() {
        return this.value;
    }
}

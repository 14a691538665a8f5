/*
 * Moves a 0–255 channel toward 0 for a negative percentage or toward 255 for a positive one; e.g.
 * C=100, value=50 gives 100 + 155*50/100 = 177.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Filter;

public class ARGBBase extends Filter {
    protected int getValue(int C, int value) {
        if (value < 0) {
            C += C * value / 100;
        } else if (value > 0) {
            C += (255 - C) * value / 100;
        }
        return C;
    }
}

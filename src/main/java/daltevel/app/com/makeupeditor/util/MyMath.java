/*
 * Numeric helpers for clamping to a range or to 0–255, for hypotenuse lengths, three-way maxima
 * and an in-place shuffle. Also computes an approximate squared distance from a point to a curve
 * found by repeated midpoint subdivision.
 */
package daltevel.app.com.makeupeditor.util;

import android.graphics.PointF;

import java.util.Random;

public class MyMath {
    public static int ClampToByte(int value) {
        return (value < 0 ? 0 : (value > 255 ? 255 : value));
    }
    
    public static int ClampToByte(float value) {
        // The float is truncated toward zero before clamping, so 255.9 gives 255 and -0.5 gives 0.
        return ClampToByte((int) value);
    }
    
    public static double Clamp(double value, double min, double max) {
        return (value < min ? min : (value > max ? max : value));
    }
    
    public static int Clamp(int value, int min, int max) {
        return (value < min ? min : (value > max ? max : value));
    }
    
    public static float Clamp(float value, float min, float max) {
        return (value < min ? min : (value > max ? max : value));
    }
    
    /**
     * The result is a squared distance. Each level compares the point with the midpoints of
     * lastV-thisV and thisV-v, then recurses toward the nearer one with that midpoint as the new
     * thisV. After LIMIT - deep + 1 levels it measures to the current thisV.
     */
    public static float DistanceToLine(float x, float y, PointF lastV, PointF v, PointF thisV, int LIMIT, int deep) {
        if (deep > LIMIT) {
            final float dx = x - thisV.x;
            final float dy = y - thisV.y;
            return (dx * dx + dy * dy);
        }
        final PointF thisMid = new PointF((lastV.x + thisV.x) / 2f, (lastV.y + thisV.y) / 2f);
        float dx = x - thisMid.x;
        float dy = y - thisMid.y;
        final float thisMidDistance = dx * dx + dy * dy;
        final PointF nextMid = new PointF((thisV.x + v.x) / 2f, (thisV.y + v.y) / 2f);
        dx = x - nextMid.x;
        dy = y - nextMid.y;
        final float nextMidDistance = dx * dx + dy * dy;
        if (thisMidDistance < nextMidDistance) {
            return (DistanceToLine(x, y, lastV, thisV, thisMid, LIMIT, deep + 1));
        } else {
            return (DistanceToLine(x, y, thisV, v, nextMid, LIMIT, deep + 1));
        }
    }
    
    public static double Pythagoras(double a, double b) {
        return Math.sqrt(a * a + b * b);
    }
    
    public static float Pythagoras(float a, float b) {
        return (float) Math.sqrt(a * a + b * b);
    }
    
    public static float Pythagoras(int a, int b) {
        // a * a + b * b is computed in int before the square root, so large inputs overflow before
        // widening.
        return (float) Math.sqrt(a * a + b * b);
    }
    
    public static void ShuffleArray(int[] ar, Random random) {
        // Fisher–Yates shuffle: each position, from the end, swaps with a random index in 0..i,
        // itself included. Given a uniform Random, every permutation is equally likely.
        for (int i = ar.length - 1; i > 0; i--) {
            final int index = random.nextInt(i + 1);
            // Simple swap
            final int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }
    
    public static float max(float a, float b, float c) {
        // a is returned only when it is strictly greater than both b and c; otherwise the larger
        // of b and c is returned.
        return (a <= b || a <= c ? (b > c ? b : c) : a);
    }
    
    public static int max(int a, int b, int c) {
        return (a > b && a > c ? a : (b > c ? b : c));
    }
}

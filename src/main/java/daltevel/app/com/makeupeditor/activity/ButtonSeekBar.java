/*
 * A horizontal row that holds a seek bar followed by a minus button and a plus button, which step
 * the bar's progress down or up. The seek bar gets 0.92 of the layout weight and each 32 dp button
 * gets 0.04. Pressing the same button again speeds up: when the maximum is above 20, each press
 * raises that button's step by one, up to 5, and resets the other button's step to 1. With a
 * maximum of 20 or less, both steps stay at 1. The range, progress and change listener go straight
 * to the inner SeekBar.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ButtonSeekBar extends LinearLayout {
private static final float BUTTON_SIZE_DP = 32;

private SeekBar seekbar;
private Button btnPlus, btnMinus;
String postfix = "";

/**
 * Converts dp to pixels using the screen density. For example, 32 dp at density 2.0 gives 64 px.
 */
private float dpToPx(float dp) {
return dp * getResources().getDisplayMetrics().density;
}

public ButtonSeekBar(Context context) {
this(context, null);
}

public ButtonSeekBar(Context context, AttributeSet attr) {
super(context, attr);

int px = (int)dpToPx(BUTTON_SIZE_DP);

seekbar = new SeekBar(context);
seekbar.getProgressDrawable().setColorFilter(Color.parseColor("#656666"), PorterDuff.Mode.SRC_IN);
// SeekBar.getThumb() only exists from API 16, so on older devices the thumb keeps its default
// tint.
if (Build.VERSION.SDK_INT >= 16) {
seekbar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
}
addView(seekbar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.92f));


btnMinus = new Button(context);
addView(btnMinus, new LinearLayout.LayoutParams(px, px, 0.04f));
btnMinus.setText("-");
btnMinus.setPadding(0, 0, 0, 0);
btnMinus.setBackgroundColor(Color.TRANSPARENT);

btnPlus = new Button(context);
addView(btnPlus, new LinearLayout.LayoutParams(px, px, 0.04f));
btnPlus.setText("+");
btnPlus.setPadding(0, 0, 0, 0);
btnPlus.setBackgroundColor(Color.TRANSPARENT);

// The default range is 0 to 100. Callers can change it with setMax.
seekbar.setMax(100);

btnPlus.setOnClickListener(new PlusClickListener());
btnMinus.setOnClickListener(new MinusClickListener());
}



public int getMax() {
return seekbar.getMax();
}

public int getProgress() {
return seekbar.getProgress();
}

public void setButtonLabel(String plusLabel, String minusLabel) {
btnPlus.setText(plusLabel);
btnMinus.setText(minusLabel);
}

public void setMax(int value) {
seekbar.setMax(value);
}

public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
seekbar.setOnSeekBarChangeListener(listener);
}

public void setPostfixText(String text) {
this.postfix = text;
}

public void setProgress(int value) {
    this.progress = value;
    seekbar.setProgress(value);
}

class PlusClickListener implements View.OnClickListener {
@Override
public void onClick(View v) {
progress = seekbar.getProgress();
// SeekBar clamps progress to the range 0 to max. With max 100 and progress 50, repeated plus
// presses step by 1, 2, 3, 4, 5, 5..., giving 51, 53, 56, 60, 65, 70.
seekbar.setProgress(progress + plus);
if(seekbar.getMax() > 20 ) {
if(plus < 5) {
plus++;
}
minus = 1;
} else {
plus = 1;
minus = 1;
}
}    
}

/**
 * Both click listeners share these fields. Progress is re-read from the seek bar on every click,
 * so this field only holds the last value read or set.
 */
private int plus = 1, minus = 1, progress = 0;
class MinusClickListener implements View.OnClickListener {
@Override
public void onClick(View v) {
progress = seekbar.getProgress();
seekbar.setProgress(progress - minus);
if(seekbar.getMax() > 20 ) {
if(minus < 5) {
minus++;
}
plus = 1;
} else {
plus = 1;
minus = 1;
}
}    
}
}

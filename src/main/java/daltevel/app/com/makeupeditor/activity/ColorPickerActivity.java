/*
 * A small window near the bottom of the screen that lets the user pick a colour and returns it to
 * the caller. The picker starts from the "COLOR" extra, or red if that extra is absent. button1
 * returns RESULT_OK with the chosen "COLOR" and "PIPETTE" set to "NO". onCancelClicked returns
 * RESULT_CANCELED. The black, white and swatch click handlers push a colour into the picker
 * through colorChanged.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import daltevel.app.com.makeupeditor.R;
import daltevel.app.com.makeupeditor.colorpicker2.ColorPickerView;
import daltevel.app.com.makeupeditor.holocolorpicker.ColorPicker;
import daltevel.app.com.makeupeditor.holocolorpicker.OpacityBar;
import daltevel.app.com.makeupeditor.holocolorpicker.SVBar;

public class ColorPickerActivity extends AppCompatActivity {
    /**
     * Set to true when code pushes a colour into the picker. It is cleared only by the no-argument
     * colorChanged.
     */
    private boolean updating;
    public ColorPicker colorPicker;
    public SVBar svBar;
    public OpacityBar opacityBar;
    public Button button;
    private void colorChanged() {

        updating = false;
    }

    private void colorChanged(int color, boolean fromCode) {
        updating = true;
        picker.setColor(color);

    }

    private void setColor(int id, int value) {
        Button btn = (Button)findViewById(id);
        btn.setBackgroundColor(value);
    }

    ColorPickerView picker;							


	@Override
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // supportRequestWindowFeature must run before setContentView, or the window feature
        // request fails.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside the window do not close it, so the activity ends only through its
		// buttons.
		setFinishOnTouchOutside(false); 
		setContentView(R.layout.activity_color_picker);
	
		Window window = this.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// With bottom gravity, y lifts the window 140 pixels up from the bottom edge.
		wlp.y = 140;
		window.setAttributes(wlp);
		 
		button=(Button)findViewById(R.id.button1);
		
		picker = (ColorPickerView)findViewById(R.id.colorPicker);
		picker.setColor(getIntent().getIntExtra("COLOR", Color.RED));
		
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("PIPETTE", "NO");
                intent.putExtra("COLOR", picker.getColor());
      
                setResult(RESULT_OK, intent);
                finish();
			}
		});
		
		
    }

    public void onBlackClicked(View v) {
        
        colorChanged(Color.BLACK, true);
    }

    public void onCancelClicked(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @SuppressWarnings("deprecation")
    public void onColorClicked(View v) {
        
        // The clicked view's background must be a ColorDrawable. Any other background throws
        // ClassCastException.
        ColorDrawable drawable = (ColorDrawable) v.getBackground();

        colorChanged(drawable.getColor(), true);
    }

    public void onOkClicked(View v) {
        
    }

    public void onWhiteClicked(View v) {
        
        colorChanged(Color.WHITE, true);
    }
}

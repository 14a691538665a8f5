/*
 * Shows a dialog-styled screen that edits one filter's parameters and returns the result to the
 * caller as an intent extra. onCreate binds fixed slots of widgets. setParameters then builds the
 * filter from the EFFECT_TYPE and PARAMETERS extras, fills up to five visible int, bool and color
 * parameters, two lists and one string into those slots, and hides the slots it leaves unused. The
 * slot-to-parameter maps intTable, boolTable and colorTable are shared by the fill code, the
 * refresh code (SetValues) and the read-back code (onOkClicked), and a -1 entry marks the end of
 * the used slots. The result is either a serialized parameter string or one of the markers
 * "PIPETTE" or "WARHOL_COLORS", which ask the caller to take over.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import daltevel.app.com.makeupeditor.R;
import daltevel.app.com.makeupeditor.circlebutton.CircularButton;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Filter.EffectType;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.StringParameter;
import daltevel.app.com.makeupeditor.filters.Shape.ClipArt;
import daltevel.app.com.makeupeditor.filters.Shape.Shape;
import daltevel.app.com.makeupeditor.filters.Shape.ShapeBase;
import daltevel.app.com.makeupeditor.filters.Shape.SpeechBubble;

public class ParametersActivity extends AppCompatActivity {
    /**
     * Request codes tell onActivityResult where a picked color belongs: REQUEST_COLOR goes to a
     * per-parameter color button, and REQUEST_COLORPICKER goes to a palette entry.
     */
    private static final int REQUEST_COLOR = 1;
    private static final int REQUEST_COLORPICKER = 2;
    private Filter filter = null;
    /**
     * Raw comma-separated parameter string from the launching intent. If it has a second field,
     * that field is parsed as the filter's extraInfo.
     */
    private String parameters = "";
    /**
     * Color slot being edited, or -1 for none. onColorClicked sets it to a button slot 0 to 4,
     * ColorChangedListener sets it to a palette index, and onPipetteClicked sets it to a colorPar
     * index. handlePipette sends it as COLOR_INDEX.
     */
    private int colorIndex = -1;
    /**
     * Lets the inner listener classes pass the activity as a Context, because inside them this
     * refers to the listener.
     */
    ParametersActivity activity = this;

    private final int MAX_INT = 5;
    /**
     * intTable[k] holds the index into filter.intPar of the parameter shown in slot k, or -1 once
     * slot k and every later slot are unused.
     */
    private int[] intTable = new int[MAX_INT];
    /**
     * name, unit and min cache each slot's labels and lower bound. The seek bar listeners use them
     * to rebuild the label text without looking up the filter.
     */
    private String[] name = new String[MAX_INT];
    private String[] unit = new String[MAX_INT];
    /**
     * Seek bars start at zero, so each slot stores progress as value minus min. For example, min
     * -50 and value 10 give progress 60.
     */
    private int[] min = new int[MAX_INT];
    private TextView[] textViewInt = new TextView[MAX_INT];
    private ButtonSeekBar[] seekBarInt = new ButtonSeekBar[MAX_INT];
    private Spinner[] spinnerInt = new Spinner[MAX_INT - 1];

    private final int MAX_BOOL = 5;
    /**
     * Maps bool slots to filter.boolPar indices, using the same -1 end marker as intTable.
     */
    private int[] boolTable = new int[MAX_BOOL];
    private CheckBox[] checkBoxBool = new CheckBox[MAX_BOOL];

    /**
     * Editable palette row. It is shown only when the filter has a non-empty palette and does not
     * hide it.
     */
    private ColorPaletteView colorPalette = null;
    private final int MAX_COLOR = 5;
    /**
     * Maps color slots to filter.colorPar indices, with -1 after the last used slot.
     */
    private int[] colorTable = new int[MAX_COLOR];
    private TextView[] textViewColor = new TextView[MAX_COLOR];
    private CircularButton[] buttonColor = new CircularButton[MAX_COLOR];

    private final int MAX_LIST = 2;
    /**
     * List and string slots map one-to-one to listPar and stringPar indices, so they need no
     * mapping table.
     */
    private TextView[] textViewList = new TextView[MAX_LIST];
    private Spinner[] spinnerList = new Spinner[MAX_LIST];

    private final int MAX_STRING = 1;
    private EditText[] editTextString = new EditText[MAX_STRING];

    /**
     * Horizontal picture picker used by filters whose categoryIndex is non-negative. Its category
     * and shapeType are written back into the filter on OK.
     */
    private PathListView pathListView = null;
    /**
     * False for clip-art, speech-bubble and shape filters. In that case updatePathListView
     * recolors the preview effect before the picker redraws.
     */
    private boolean blackPictures = true;
    /**
     * setParameters creates at most one of these three preview effects for the path list.
     * updatePathListView picks whichever is non-null, in the order clipArt, shape, speechBubble.
     */
    private ClipArt clipArt = null;
    private Shape shape = null;
    private SpeechBubble speechBubble = null;

    /**
     * Pushes the filter's current values into widgets that setParameters already laid out;
     * onRandomClicked and onResetClicked call it. It does not change visibility or seek bar
     * maximums. It relies on the slot tables built earlier, so each loop stops at the first -1
     * slot.
     */
    private void SetValues() {
        if (this.filter != null) {
            if (this.filter.categoryIndex >= 0 && this.pathListView != null) {
                this.pathListView.category = this.filter.getCategory();
                this.pathListView.shapeType = this.filter.getShapeType();
            }

            // The palette is refreshed only under the same conditions that made setParameters show
            // it.
            if (this.colorPalette != null && this.filter.colorPalette != null && this.filter.colorPalette.length > 0 && !this.filter.hidePalette) {
                this.colorPalette.setColors(this.filter.getColorPalette(-1));
                this.colorPalette.invalidate();
            }

            for (int i = 0; i < MAX_COLOR; i++) {
                // Slots are filled contiguously from 0, so the first -1 means no later slot is in
                // use.
                if (this.colorTable[i] == -1) break;
                ColorParameter c = this.filter.colorPar[this.colorTable[i]];
                if (c != null && this.buttonColor[i] != null)
                    this.buttonColor[i].setButtonColor(c.getValue());
            }

            for (int i = 0; i < MAX_BOOL; i++) {
                if (this.boolTable[i] == -1) break;
                BoolParameter b = this.filter.boolPar[this.boolTable[i]];
                if (b != null && this.checkBoxBool[i] != null)
                    this.checkBoxBool[i].setChecked(b.value);
            }

            for (int i = 0; i < MAX_STRING; i++) {
                StringParameter s = this.filter.stringPar[i];
                if (s != null && this.editTextString[i] != null) {
                    String text = s.getValue();
                    // The speech bubble's default text is shown as an empty field rather than as
                    // literal text.
                    if (text.equals(SpeechBubble.defaultComicText)) text = "";
                    this.editTextString[i].setText(text);
                }
            }

            // name, unit and min are cached again here because onResetClicked may have replaced
            // the filter object.
            for (int i = 0; i < MAX_INT; i++) {
                if (this.intTable[i] == -1) break;
                IntParameter p = this.filter.intPar[this.intTable[i]];
                if (p != null && this.textViewInt[i] != null && this.seekBarInt[i] != null) {
                    this.name[i] = p.getName();
                    this.unit[i] = p.getUnit();
                    this.min[i] = p.getMin();
                    int value = p.getValue();
                    this.textViewInt[i].setText(this.name[i] + ": " + value + this.unit[i]);
                    // Applies the min offset again. For example, min 5 and value 12 set progress
                    // 7.
                    this.seekBarInt[i].setProgress(value - this.min[i]);
                }
            }

            // List slots use listPar indices directly, and hidden lists are left untouched.
            for (int i = 0; i < MAX_LIST; i++) {
                ListParameter l = this.filter.listPar[i];
                if (l != null && !l.hide) {
                    if (this.spinnerList[i] != null)
                        this.spinnerList[i].setSelection(l.getValue());
                }
            }

            // Redraws the path list preview, which reads the first check box and so can change
            // after a refresh.
            updatePathListView();
        }
    }

    /**
     * Replaces this.filter with a new instance from the factory, so earlier edits held in the old
     * filter are dropped. The result can be null, which callers check.
     */
    private void getFilter(EffectType effectType, int extraInfo) {
        this.filter = Filter.GetFilter(this, effectType, extraInfo, null);
    }

    /**
     * Ends the screen with the "PIPETTE" marker instead of parameters, so the caller can sample a
     * color. COLOR_INDEX and IS_PALETTE tell the caller which slot the sampled color is for. No
     * widget values are copied into the filter here.
     */
    private void handlePipette(boolean isPalette) {
        Intent intent = new Intent();
        intent.putExtra("PARAMETERS", "PIPETTE");
        intent.putExtra("COLOR_INDEX", this.colorIndex);
        intent.putExtra("IS_PALETTE", isPalette);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Binds the widget slots by resource id. It must run before setParameters, which indexes these
     * arrays for visible parameters without null checks.
     */
    private void initializeVariables() {

        this.textViewInt[0] = (TextView) findViewById(R.id.textviewint1);
        this.textViewInt[1] = (TextView) findViewById(R.id.textviewint2);
        this.textViewInt[2] = (TextView) findViewById(R.id.textviewint3);
        this.textViewInt[3] = (TextView) findViewById(R.id.textviewint4);
        this.textViewInt[4] = (TextView) findViewById(R.id.textviewint5);

        this.seekBarInt[0] = (ButtonSeekBar) findViewById(R.id.seekbar1);
        this.seekBarInt[1] = (ButtonSeekBar) findViewById(R.id.seekbar2);
        this.seekBarInt[2] = (ButtonSeekBar) findViewById(R.id.seekbar3);
        this.seekBarInt[3] = (ButtonSeekBar) findViewById(R.id.seekbar4);
        this.seekBarInt[4] = (ButtonSeekBar) findViewById(R.id.seekbar5);

        this.colorPalette = (ColorPaletteView) findViewById(R.id.colorpalette1);
        this.textViewColor[0] = (TextView) findViewById(R.id.textviewcolor1);
        this.textViewColor[1] = (TextView) findViewById(R.id.textviewcolor2);
        this.textViewColor[2] = (TextView) findViewById(R.id.textviewcolor3);
        this.textViewColor[3] = (TextView) findViewById(R.id.textviewcolor4);
        this.textViewColor[4] = (TextView) findViewById(R.id.textviewcolor5);
        this.buttonColor[0] = (CircularButton) findViewById(R.id.buttoncolor1);
        this.buttonColor[1] = (CircularButton) findViewById(R.id.buttoncolor2);
        this.buttonColor[2] = (CircularButton) findViewById(R.id.buttoncolor3);
        this.buttonColor[3] = (CircularButton) findViewById(R.id.buttoncolor4);
        this.buttonColor[4] = (CircularButton) findViewById(R.id.buttoncolor5);

        this.checkBoxBool[0] = (CheckBox) findViewById(R.id.checkboxbool1);
        this.checkBoxBool[1] = (CheckBox) findViewById(R.id.checkboxbool2);
        this.checkBoxBool[2] = (CheckBox) findViewById(R.id.checkboxbool3);
        this.checkBoxBool[3] = (CheckBox) findViewById(R.id.checkboxbool4);
        this.checkBoxBool[4] = (CheckBox) findViewById(R.id.checkboxbool5);

        this.textViewList[0] = (TextView) findViewById(R.id.textviewlist1);
        this.textViewList[1] = (TextView) findViewById(R.id.textviewlist2);
        this.spinnerList[0] = (Spinner) findViewById(R.id.spinner1);
        this.spinnerList[1] = (Spinner) findViewById(R.id.spinner2);

        this.editTextString[0] = (EditText) findViewById(R.id.edittextstring1);

        this.pathListView = (PathListView) findViewById(R.id.PathListView1);
    }

    /**
     * Reads the launch extras, builds and configures the filter, then lays out every parameter
     * slot and hides the unused ones. If there are no extras, nothing is configured and filter
     * stays null.
     */
    private void setParameters() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            EffectType effectType = (EffectType) extra.getSerializable("EFFECT_TYPE");
            this.parameters = extra.getString("PARAMETERS");

            int extraInfo = 0;
            // For example, "x,3" gives extraInfo 3, while a string with a single field leaves it
            // at 0. A non-numeric second field makes parseInt throw.
            String[] par = parameters.split(",");
            if (par.length >= 2) extraInfo = Integer.parseInt(par[1]);

            getFilter(effectType, extraInfo);

            if (this.filter != null) {
                // The factory builds the filter with defaults, then the full parameter string is
                // applied over them.
                this.filter.setParameters(parameters);

                Log.e("this.filter2.getName():", "" + this.filter.getName());
                // Warhol filters show the colors button, which leads to onColorsClicked, in place
                // of the tip button.
                if (this.filter.isWarholFilter()) {
                    //warhol filter
                    findViewById(R.id.buttoncolors).setVisibility(View.VISIBLE);
                    findViewById(R.id.buttonfiltertip).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.buttoncolors).setVisibility(View.GONE);
                    findViewById(R.id.buttonfiltertip).setVisibility(this.filter.hasTip() ? View.VISIBLE : View.GONE);
                }

                // A non-negative categoryIndex means one of the list parameters selects a category
                // of pictures shown in the path list.
                if (this.filter.categoryIndex >= 0 && this.pathListView != null) {
                    if (this.filter.effectType == EffectType.Collage) {
                        // A collage initializes the path list without a preview effect.
                        this.pathListView.init();
                    } else {
                        // Clip-art, speech-bubble and shape filters get colored previews. All
                        // other filters keep the default black pictures.
                        if (this.filter.isClipArt() || this.filter.isSpeechBubble() || this.filter.isShape()) {
                            this.blackPictures = false;
                        } else {
                            this.blackPictures = true;
                        }
                        if (this.filter.isShape() || (this.filter.effectType == EffectType.ShapeCutout)) {
                            this.shape = new Shape(EffectType.Shape1, null);
                        } else if (this.filter.isSpeechBubble()) {
                            this.speechBubble = new SpeechBubble(this, EffectType.SpeechBubble, null);
                        } else {
                            // These effect types are replaced by ClipArt1 before the preview
                            // ClipArt is built. The local effectType is changed too, which affects
                            // the RoundCorner check further down.
                            if (effectType == EffectType.ToolsMagicPen || effectType == EffectType.ClipArtBackground || effectType == EffectType.ClipArt2 || effectType == EffectType.ValentineStripes)
                                effectType = EffectType.ClipArt1;
                            this.clipArt = new ClipArt(effectType, null);
                        }

                        // Only one of the three preview effects was created in this branch, so
                        // this picks that one.
                        ShapeBase effect = this.clipArt != null ? this.clipArt : (this.shape != null ? this.shape : this.speechBubble);
                        this.pathListView.init(effect, this.blackPictures);
                    }
                    this.pathListView.category = this.filter.getCategory();
                    this.pathListView.shapeType = this.filter.getShapeType();

                    // Draws the preview once the category and shape type are set.
                    updatePathListView();
                } else {
                    // Filters without a category hide the whole path-list row.
                    LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutpathlist1);
                    l.setVisibility(View.GONE);
                }

                if (this.colorPalette != null) {
                    if (this.filter.colorPalette != null && this.filter.colorPalette.length > 0 && !this.filter.hidePalette) {
                        this.colorPalette.setColors(this.filter.getColorPalette(-1));
                        this.colorPalette.setVisibility(View.VISIBLE);
                        // Tapping a palette entry opens the color picker through
                        // ColorChangedListener.
                        this.colorPalette.setOnColorChangedEventListener(new ColorChangedListener());
                    } else {
                        this.colorPalette.setVisibility(View.GONE);
                    }
                }


                // index counts the visible color parameters. For example, if colorPar[0] is hidden
                // and colorPar[1] and colorPar[3] are visible, colorTable becomes [1, 3] and slots
                // 2 to 4 are marked -1 and hidden by the next loop.
                int index = -1;
                for (int i = 0; i < Filter.MAX_COLORPAR; i++) {
                    ColorParameter c = this.filter.colorPar[i];
                    if (c != null && !c.hide) {
                        // The pre-increment stops the loop at a sixth visible parameter. index
                        // then ends at 5, so the hiding loop below does nothing.
                        if (++index >= MAX_COLOR) break;
                        this.colorTable[index] = i;
                        this.textViewColor[index].setText(c.getName());
                        // When the parameter holds this particular value, the button starts with a
                        // different fixed color. Because onOkClicked writes the button color back,
                        // that shown color becomes the parameter value on OK.
                        if (c.getValue() == 0x75D41E) {
                            this.buttonColor[index].setButtonColor(0xFF006DFF);
                        } else {
                            this.buttonColor[index].setButtonColor(c.getValue());
                        }
                        Log.e("buttonColor:" + index, "" + c.getValue());
                    }
                }

                // Marks every slot after the last used one with -1 and hides its row. With no
                // visible colors, index is -1 and all five rows are hidden.
                for (int i = index + 1; i < MAX_COLOR; i++) {
                    this.colorTable[i] = -1;
                    if (i == 0) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutcolorpar1);
                        l.setVisibility(View.GONE);
                    } else if (i == 1) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutcolorpar2);
                        l.setVisibility(View.GONE);
                    } else if (i == 2) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutcolorpar3);
                        l.setVisibility(View.GONE);
                    } else if (i == 3) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutcolorpar4);
                        l.setVisibility(View.GONE);
                    } else if (i == 4) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutcolorpar5);
                        l.setVisibility(View.GONE);
                    }
                }

                index = -1;
                // Uses the same slot packing as the color loop, with the pre-increment break
                // capping the bool slots at five.
                for (int i = 0; i < Filter.MAX_BOOLPAR; i++) {
                    BoolParameter b = this.filter.boolPar[i];
                    if (b != null && !b.hide) {
                        if (++index >= MAX_BOOL) break;
                        this.boolTable[index] = i;

                        this.checkBoxBool[index].setText(b.getName());
                        this.checkBoxBool[index].setChecked(b.value);
                    }
                }

                // Hides the unused check-box rows and ends boolTable with -1.
                for (int i = index + 1; i < MAX_BOOL; i++) {
                    this.boolTable[i] = -1;
                    if (i == 0) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutboolpar1);
                        l.setVisibility(View.GONE);
                    } else if (i == 1) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutboolpar2);
                        l.setVisibility(View.GONE);
                    } else if (i == 2) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutboolpar3);
                        l.setVisibility(View.GONE);
                    } else if (i == 3) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutboolpar4);
                        l.setVisibility(View.GONE);
                    } else if (i == 4) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutboolpar5);
                        l.setVisibility(View.GONE);
                    }
                }

                // Each list slot shows listPar[i] directly. A missing or hidden list hides its
                // row.
                for (int i = 0; i < MAX_LIST; i++) {
                    ListParameter l = this.filter.listPar[i];
                    if (l != null && !l.hide) {
                        SpinnerHelper.PopulateSpinner(this, this.spinnerList[i], l.getValue(), l.values, l.isFont);
                        this.textViewList[i].setText(l.getName());

                        // Only the category list gets a listener, so that the path list redraws.
                        // On OK its spinner value is skipped, and the category is taken from
                        // pathListView instead.
                        if (i == this.filter.categoryIndex && this.pathListView != null) {
                            this.spinnerList[i].setOnItemSelectedListener(new CategorySelectedListener());
                        }
                    } else {
                        if (i == 0) {
                            LinearLayout linearlayout = (LinearLayout) findViewById(R.id.linearlayoutlistpar1);
                            linearlayout.setVisibility(View.GONE);
                        } else if (i == 1) {
                            LinearLayout linearlayout = (LinearLayout) findViewById(R.id.linearlayoutlistpar2);
                            linearlayout.setVisibility(View.GONE);
                        }
                    }
                }

                // A missing or hidden string parameter hides the text row.
                for (int i = 0; i < MAX_STRING; i++) {
                    StringParameter s = this.filter.stringPar[i];
                    if (s != null && !s.hide) {
                        String text = this.filter.stringPar[i].getValue();
                        if (text.equals(SpeechBubble.defaultComicText)) text = "";
                        this.editTextString[i].setText(text);
                    } else {
                        if (i == 0) {
                            LinearLayout linearlayout = (LinearLayout) findViewById(R.id.linearlayoutstringpar1);
                            linearlayout.setVisibility(View.GONE);
                        }
                    }
                }

                index = -1;
                // Uses the same slot packing as the color loop. Each visible int parameter also
                // caches its name, unit and min for the listeners.
                for (int i = 0; i < Filter.MAX_INTPAR; i++) {
                    IntParameter p = this.filter.intPar[i];
                    if (p != null && !p.hide) {
                        if (++index >= MAX_INT) break;
                        this.intTable[index] = i;
                        this.name[index] = p.getName();
                        Log.e("Name:" + index, "" + this.name[index]);
                        this.unit[index] = p.getUnit();
                        this.min[index] = p.getMin();
                        int value = p.getValue();
                        this.textViewInt[index].setText(this.name[index] + ": " + value + this.unit[index]);
                        // The seek bar covers 0 to max minus min. For example, min 10, max 90 and
                        // value 30 give max 80 and progress 20.
                        this.seekBarInt[index].setMax(p.getMax() - this.min[index]);
                        this.seekBarInt[index].setProgress(value - this.min[index]);

                        // Each slot gets its own listener class because each class updates one
                        // fixed label slot.
                        if (index == 0)
                            this.seekBarInt[index].setOnSeekBarChangeListener(new IntSeekBarListener1());
                        else if (index == 1)
                            this.seekBarInt[index].setOnSeekBarChangeListener(new IntSeekBarListener2());
                        else if (index == 2)
                            this.seekBarInt[index].setOnSeekBarChangeListener(new IntSeekBarListener3());
                        else if (index == 3)
                            this.seekBarInt[index].setOnSeekBarChangeListener(new IntSeekBarListener4());
                        else if (index == 4)
                            this.seekBarInt[index].setOnSeekBarChangeListener(new IntSeekBarListener5());
                    }
                }

                // Hides the unused int rows and ends intTable with -1.
                for (int i = index + 1; i < MAX_INT; i++) {
                    this.intTable[i] = -1;
                    if (i == 0) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutintpar1);
                        l.setVisibility(View.GONE);
                    } else if (i == 1) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutintpar2);
                        l.setVisibility(View.GONE);
                    } else if (i == 2) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutintpar3);
                        l.setVisibility(View.GONE);
                    } else if (i == 3) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutintpar4);
                        l.setVisibility(View.GONE);
                    } else if (i == 4) {
                        LinearLayout l = (LinearLayout) findViewById(R.id.linearlayoutintpar5);
                        l.setVisibility(View.GONE);
                    }
                }

            }
            // The first time a RoundCorner screen opens while Globals.isFirsttime is set, this
            // block does what onOkClicked does. It copies the widgets into the filter and returns
            // the parameters at once, without waiting for the user. The flag is cleared first, so
            // later openings show the dialog normally.
            if (effectType == EffectType.RoundCorner && Globals.isFirsttime == true) {
                Globals.isFirsttime = false;
                try {
                    // Makes two MainActivity views visible, as onOkClicked also does.
                    MainActivity.ButtonRandom2.setVisibility(View.VISIBLE);

                    MainActivity.scrollviewLayout.setVisibility(View.VISIBLE);

                    if (this.filter == null) {
                        setResult(RESULT_CANCELED);
                        finish();
                    } else {
                        if (this.filter.categoryIndex >= 0 && this.pathListView != null) {
                            this.filter.setCategory(this.pathListView.category);
                            this.filter.setShapeType(this.pathListView.shapeType);
                        }

                        if (this.colorPalette != null && this.filter.colorPalette != null && this.filter.colorPalette.length > 0 && !this.filter.hidePalette) {
                            this.filter.setColorPalette(this.colorPalette.getColors());
                        }

                        for (int i = 0; i < MAX_COLOR; i++) {
                            if (this.colorTable[i] == -1) break;
                            ColorParameter c = this.filter.colorPar[this.colorTable[i]];
                            if (c != null && !c.hide && this.buttonColor[i] != null)
                                c.setValue(this.buttonColor[i].getButtonColor());
                        }

                        for (int i = 0; i < MAX_BOOL; i++) {
                            if (this.boolTable[i] == -1) break;
                            BoolParameter b = this.filter.boolPar[this.boolTable[i]];
                            if (b != null && !b.hide && this.checkBoxBool[i] != null)
                                b.value = this.checkBoxBool[i].isChecked();
                        }

                        for (int i = 0; i < MAX_STRING; i++) {
                            StringParameter s = this.filter.stringPar[i];
                            if (s != null && !s.hide && this.editTextString[i] != null)
                                s.setValue(this.editTextString[i].getText().toString());
                        }

                        for (int i = 0; i < MAX_INT; i++) {
                            if (this.intTable[i] == -1) break;
                            IntParameter p = this.filter.intPar[this.intTable[i]];
                            // Converts progress back to a value by adding the slot's min.
                            if (p != null && !p.hide && this.seekBarInt[i] != null)
                                p.setValue(this.min[i] + this.seekBarInt[i].getProgress());
                        }

                        for (int i = 0; i < MAX_LIST; i++) {
                            // The category list is skipped because its value was already taken
                            // from pathListView above.
                            if (i == this.filter.categoryIndex && this.pathListView != null) {

                            } else {
                                ListParameter l = this.filter.listPar[i];
                                if (l != null && !l.hide && this.spinnerList[i] != null)
                                    l.setValue(this.spinnerList[i].getSelectedItemPosition());
                            }
                        }

                        Log.e(" this.seekBarInt[3]:", "" + this.seekBarInt[3].getProgress());
                        Log.e(" this.seekBarInt[4]:", "" + this.seekBarInt[4].getProgress());

                        Intent intent = new Intent();
                        intent.putExtra("PARAMETERS", this.filter.getParameters());

                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                } catch (Exception ex) {
                    Log.e("Erorrrrrr11111:", ex.toString());
                }
                Log.e(" this.seekBarInt[4]:", "" + this.seekBarInt[4].getProgress());
                setResult(RESULT_CANCELED);
                finish();
            }
            if (this.filter.getName().equals("Posterize")) {
            }
        }


    }

    /**
     * Redraws the path list for filters with a category. For non-collage filters with colored
     * pictures, it first sets the preview effect's first two color parameters to white and black
     * and copies the first check box into its bool parameter 14. It reads this.filter without a
     * null check, so callers invoke it only after a filter exists.
     */
    private void updatePathListView() {
        if (this.filter.categoryIndex >= 0 && this.pathListView != null) {
            if (this.filter.effectType != EffectType.Collage && !this.blackPictures) {
                ShapeBase effect = this.clipArt != null ? this.clipArt : (this.shape != null ? this.shape : this.speechBubble);
                // A collage-free filter with no preview effect skips recoloring and the redraw.
                if (effect == null) return;
                effect.colorPar[0].setValue(Color.WHITE);
                effect.colorPar[1].setValue(Color.BLACK);
                effect.boolPar[14].value = this.checkBoxBool[0].isChecked();
            }
            this.pathListView.invalidate();
        }
    }


    /**
     * Handles a tap on a palette entry. A color of 0 is ignored. Otherwise the palette index is
     * stored in colorIndex and the color picker opens with the pipette allowed, and
     * onActivityResult handles the answer under REQUEST_COLORPICKER.
     */
    class ColorChangedListener implements ColorPaletteView.OnColorChangedEventListener {
        @Override
        public void onEvent(int paletteIndex) {
            int color = colorPalette.getColor(paletteIndex);
            if (color != 0) {
                colorIndex = paletteIndex;
                Intent intent = new Intent(activity, ColorPickerActivity.class);
                intent.putExtra("COLOR", color);
                intent.putExtra("HIDE_PIPETTE", false);
                startActivityForResult(intent, REQUEST_COLORPICKER);
            }
        }
    }


    /**
     * Updates slot 0's label while the bar moves, without touching the filter, which changes only
     * on OK. For example, min -20 and progress 25 show the value 5.
     */
    class IntSeekBarListener1 implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textViewInt[0].setText(name[0] + ": " + (min[0] + progress) + unit[0]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Same label update as IntSeekBarListener1, for slot 1.
     */
    class IntSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textViewInt[1].setText(name[1] + ": " + (min[1] + progress) + unit[1]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Same label update, for slot 2.
     */
    class IntSeekBarListener3 implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textViewInt[2].setText(name[2] + ": " + (min[2] + progress) + unit[2]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Same label update, for slot 3.
     */
    class IntSeekBarListener4 implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textViewInt[3].setText(name[3] + ": " + (min[3] + progress) + unit[3]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Same label update, for slot 4.
     */
    class IntSeekBarListener5 implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textViewInt[4].setText(name[4] + ": " + (min[4] + progress) + unit[4]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * When a category is chosen, the path list shows that category's pictures. For speech bubbles,
     * pathListView.category also changes, and onOkClicked writes it back through setCategory. The
     * strip then scrolls horizontally to the offset pathListView.getPosition reports.
     */
    class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            pathListView.selectedCategory = position;
            if (filter.isSpeechBubble()) {
                pathListView.category = position;
            }
            updatePathListView();
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
            horizontalScrollView.scrollTo(pathListView.getPosition(), 0);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * The OK button needs no action, because AlertDialog dismisses itself when a button is
     * clicked.
     */
    class DialogOkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    /**
     * Shows a one-button message box. A null icon falls back to the info icon from the given
     * resources.
     */
    public void displayInfoBox(Resources resources, String title, String message, Drawable icon) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        if (icon == null) {
            alertDialog.setIcon(resources.getDrawable(R.drawable.info_icon));
        } else {
            alertDialog.setIcon(icon);
        }
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton(R.string.ok, new DialogOkListener());
        AlertDialog dialog = alertDialog.create();

        dialog.show();
    }

    /* ************************************************************************ */
    /* Event Handlers */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Exceptions thrown while handling a picker result are logged, and that result is dropped.
        try {
            super.onActivityResult(requestCode, resultCode, intent);

            if (resultCode == RESULT_OK && intent != null) {

                String pipetteInfo = intent.getStringExtra("PIPETTE");

                // For a button color, colorIndex is a button slot, and it is range-checked against
                // the button array. A "YES" pipette answer hands the pipette request to the
                // caller. Otherwise the returned COLOR is applied, defaulting to the button's
                // current color.
                if (requestCode == REQUEST_COLOR && this.colorIndex >= 0 && this.colorIndex < this.buttonColor.length) {
                    if (pipetteInfo.equals("YES")) {
                        handlePipette(false);
                    } else {
                        int color = this.buttonColor[this.colorIndex].getButtonColor();
                        color = intent.getIntExtra("COLOR", color);
                        this.buttonColor[this.colorIndex].setButtonColor(color);
                    }
                } else if (requestCode == REQUEST_COLORPICKER && this.colorPalette != null) {
                    if (pipetteInfo.equals("YES")) {
                        handlePipette(true);
                    } else {
                        int color = this.colorPalette.getColor(this.colorIndex);
                        color = intent.getIntExtra("COLOR", color);
                        this.colorPalette.setColor(this.colorIndex, color);
                        this.colorPalette.invalidate();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("Erorrrrrr:", ex.toString());
        }
    }

    /**
     * Closes without changing anything. The caller gets RESULT_CANCELED and no parameters.
     */
    public void onCancelClicked(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }


    /**
     * A slot's label and its color button both open the picker for that slot. Here colorIndex is
     * the slot number 0 to 4, not the colorPar index. An id that matches no slot leaves -1, and
     * nothing happens.
     */
    public void onColorClicked(View v) {
        int i = v.getId();
        this.colorIndex = -1;
        if (i == R.id.textviewcolor1 || i == R.id.buttoncolor1) {
            this.colorIndex = 0;
        } else if (i == R.id.textviewcolor2 || i == R.id.buttoncolor2) {
            this.colorIndex = 1;
        } else if (i == R.id.textviewcolor3 || i == R.id.buttoncolor3) {
            this.colorIndex = 2;
        } else if (i == R.id.textviewcolor4 || i == R.id.buttoncolor4) {
            this.colorIndex = 3;
        } else if (i == R.id.textviewcolor5 || i == R.id.buttoncolor5) {
            this.colorIndex = 4;
        }

        if (this.colorIndex >= 0 && this.buttonColor[this.colorIndex] != null) {
            int color = this.buttonColor[this.colorIndex].getButtonColor();
            Intent intent = new Intent(this, ColorPickerActivity.class);
            intent.putExtra("COLOR", color);
            startActivityForResult(intent, REQUEST_COLOR);
        }
    }


    /**
     * Returns the "WARHOL_COLORS" marker instead of parameters. Widget edits are not copied into
     * the filter.
     */
    public void onColorsClicked(View v) {
        Intent intent = new Intent();
        intent.putExtra("PARAMETERS", "WARHOL_COLORS");
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * The no-title feature has to be requested before setContentView. initializeVariables has to
     * run before setParameters, which fills the bound widgets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_parameters);


        initializeVariables();
        setParameters();

        // Anchors the window to the bottom at full width. With bottom gravity, lp.y lifts it 140
        // pixels above the bottom edge.
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = 140;
        w.setAttributes(lp);

    }

    /**
     * Copies every widget back into the filter, then returns filter.getParameters() with
     * RESULT_OK. The order is: path-list category and shape, palette, colors, bools, string, ints,
     * and finally the non-category lists. If the filter is null or any step throws, the result is
     * RESULT_CANCELED.
     */
    public void onOkClicked(View v) {
        try {

            MainActivity.ButtonRandom2.setVisibility(View.VISIBLE);

            MainActivity.scrollviewLayout.setVisibility(View.VISIBLE);

            if (this.filter == null) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                if (this.filter.categoryIndex >= 0 && this.pathListView != null) {
                    this.filter.setCategory(this.pathListView.category);
                    this.filter.setShapeType(this.pathListView.shapeType);
                }

                if (this.colorPalette != null && this.filter.colorPalette != null && this.filter.colorPalette.length > 0 && !this.filter.hidePalette) {
                    this.filter.setColorPalette(this.colorPalette.getColors());
                }

                for (int i = 0; i < MAX_COLOR; i++) {
                    if (this.colorTable[i] == -1) break;
                    ColorParameter c = this.filter.colorPar[this.colorTable[i]];
                    if (c != null && !c.hide && this.buttonColor[i] != null)
                        c.setValue(this.buttonColor[i].getButtonColor());
                }

                for (int i = 0; i < MAX_BOOL; i++) {
                    if (this.boolTable[i] == -1) break;
                    BoolParameter b = this.filter.boolPar[this.boolTable[i]];
                    if (b != null && !b.hide && this.checkBoxBool[i] != null)
                        b.value = this.checkBoxBool[i].isChecked();
                }

                for (int i = 0; i < MAX_STRING; i++) {
                    StringParameter s = this.filter.stringPar[i];
                    if (s != null && !s.hide && this.editTextString[i] != null)
                        s.setValue(this.editTextString[i].getText().toString());
                }

                // Converts each slider back to a value. For example, progress 20 with min 10
                // stores 30.
                for (int i = 0; i < MAX_INT; i++) {
                    if (this.intTable[i] == -1) break;
                    IntParameter p = this.filter.intPar[this.intTable[i]];
                    if (p != null && !p.hide && this.seekBarInt[i] != null)
                        p.setValue(this.min[i] + this.seekBarInt[i].getProgress());
                }

                for (int i = 0; i < MAX_LIST; i++) {
                    // The category list is skipped because the category came from pathListView
                    // above.
                    if (i == this.filter.categoryIndex && this.pathListView != null) {
                    } else {
                        ListParameter l = this.filter.listPar[i];
                        if (l != null && !l.hide && this.spinnerList[i] != null)
                            l.setValue(this.spinnerList[i].getSelectedItemPosition());
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("PARAMETERS", this.filter.getParameters());

                setResult(RESULT_OK, intent);
                finish();
                return;
            }
        } catch (Exception ex) {
            Log.e("Erorrrrrr11111:", ex.toString());
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Starts the pipette directly from a slot's pipette button. Unlike onColorClicked, colorIndex
     * here becomes the filter's colorPar index through colorTable, and that index is sent as
     * COLOR_INDEX. An unused slot holds -1, so nothing happens.
     */
    public void onPipetteClicked(View v) {
        this.colorIndex = -1;

        int i = v.getId();

        if (i == R.id.buttonpipette1) {
            this.colorIndex = this.colorTable[0];
        } else if (i == R.id.buttonpipette2) {
            this.colorIndex = this.colorTable[1];
        } else if (i == R.id.buttonpipette3) {
            this.colorIndex = this.colorTable[2];
        } else if (i == R.id.buttonpipette4) {
            this.colorIndex = this.colorTable[3];
        } else if (i == R.id.buttonpipette5) {
            this.colorIndex = this.colorTable[4];
        }
        if (this.colorIndex >= 0 && this.buttonColor[this.colorIndex] != null) {
            handlePipette(false);
        }
    }

    /**
     * The filter generates random values itself, called with false. SetValues then shows them in
     * the widgets, and OK later reads them back from those widgets.
     */
    public void onRandomClicked(View v) {
        if (this.filter != null) {
            this.filter.RandomValues(false);
            SetValues();
        }
    }

    /**
     * Rebuilds a fresh filter with the same effect type and extraInfo, without applying the
     * PARAMETERS string. The widgets therefore show the factory defaults, not the values this
     * screen opened with.
     */
    public void onResetClicked(View v) {
        if (this.filter != null) {
            getFilter(this.filter.effectType, this.filter.extraInfo);
            SetValues();
        }
    }

    /**
     * Shows the filter's tip, titled with the filter name, only for filters that have one.
     */
    public void onTipClicked(View v) {
        if (this.filter != null && this.filter.hasTip()) {
            displayInfoBox(this.getResources(), this.filter.getName(), this.filter.tip, null);
        }
    }

}

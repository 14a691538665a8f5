/*
 * Runs the picture editor. The picture being edited lives in Globals.srcImg. Each effect button
 * goes through onFilterClicked, which picks a Filter and either hands it to the ToolsView for
 * touch work (tools, objects, inserted pictures, the crop selection, the collage) or runs it at
 * once into preview. program.state records which mode is active. onApplyClicked turns the mode's
 * result into preview, pushes the old picture on undoList and makes preview the picture, while
 * onCancelClicked drops preview and returns to STATE.NONE. Other activities answer through
 * onActivityResult, keyed by the REQUEST_ codes.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import daltevel.app.com.makeupeditor.R;
import daltevel.app.com.makeupeditor.filters.CollageMaker.Collage;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Filter.EffectType;
import daltevel.app.com.makeupeditor.filters.File.FileInsert;
import daltevel.app.com.makeupeditor.filters.Selection;
import daltevel.app.com.makeupeditor.filters.Shape.PathBase;
import daltevel.app.com.makeupeditor.util.MyFile;
import daltevel.app.com.makeupeditor.util.MyImage;

// The editor: the picture in a ToolsView, the effect menus, Apply, Cancel and Undo.
public class MainActivity extends Activity {

	// Member Variables ===========================================================================

	public static final int REQUEST_OPEN = 1, REQUEST_GALLERY = 2, REQUEST_CAMERA = 3, REQUEST_URL = 4,
			REQUEST_PARAMETERS = 5;
	public static final int REQUEST_INSERT_GALLERY = 20, REQUEST_INSERT_CAMERA = 21, REQUEST_SAVE = 22,
			REQUEST_COLLAGE_GALLERY = 23, REQUEST_COLLAGE_CAMERA = 24, REQUEST_BUBBLE_TEXT = 25;

	/**
	 * Set in onCreate, so each new instance overwrites them with its own activity and views.
	 */
	public static MainActivity self2;
	public static Uri orgUri;
	public static Button ButtonRandom2;
	public static View scrollviewLayout;
	public static TextView tvhidetext;
	public static Canvas canvas;
	/**
	 * isExchange is set by the Swap cell command, and bitmap1 holds the cell chosen first. While
	 * isExchange is set, tapping a cell does not open the cell commands.
	 */
	public static boolean isTilak = false, isClipArtClicked = false, isTextClicked = false, isExchange = false;
	public static int bitmap1 = -1, bitmap2 = -1;

	public ToolsView toolsView;
	public Program program = new Program();
	public Filter filter = null;
	public Bitmap preview = null;
	/**
	 * Pictures replaced by Apply, newest last. Undo pops from the end, and setPicture empties the
	 * list.
	 */
	public ArrayList<Bitmap> undoList = new ArrayList<Bitmap>();
	/**
	 * Tells onColorPicked whether the picked color goes to colorPalette or colorPar. It is set
	 * from the pipette's parameters result.
	 */
	private boolean isPalette = false;
	/**
	 * Filled by the Copy command, and pasted back as an inserted picture.
	 */
	private Bitmap clipboard = null;

	// Activity Methods ===========================================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		self2 = this;
		ButtonRandom2 = (Button) findViewById(R.id.ButtonRandom2);
		scrollviewLayout = findViewById(R.id.scrollviewLayout);
		tvhidetext = (TextView) findViewById(R.id.tvhidetext);
		toolsView = (ToolsView) findViewById(R.id.toolsView);
		toolsView.program = program;
		toolsView.setSingleTapListener(new ToolsView.OnToolsViewTouchSingleTapListener() {
			public void onSingleTapConfirmed() {
				onColorPicked();
			}
		});
		// With no picture yet, OpenActivity asks where to get one. Its answer returns as
		// REQUEST_OPEN with ACTION 1 (gallery) or 2 (camera).
		if (Globals.srcImg == null)
			startActivityForResult(new Intent(this, OpenActivity.class), REQUEST_OPEN);
		else
			toolsView.setBitmap(Globals.srcImg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This runs before the result check, so the menu row returns even when the parameters
		// screen was cancelled. Random shows only while a preview exists.
		if (requestCode == REQUEST_PARAMETERS) {
			scrollviewLayout.setVisibility(View.VISIBLE);
			ButtonRandom2.setVisibility(preview != null ? View.VISIBLE : View.GONE);
		}
		if (resultCode != RESULT_OK || data == null)
			return;
		if (requestCode == REQUEST_OPEN) {
			int action = data.getIntExtra("ACTION", 0);
			if (action == 1)
				openGallery();
			else if (action == 2)
				openCamera();
		} else if (requestCode == REQUEST_GALLERY) {
			openPicture(data.getData());
		} else if (requestCode == REQUEST_CAMERA) {
			// The camera returns its picture as the "data" extra.
			Bitmap picture = (Bitmap) data.getExtras().get("data");
			if (picture != null)
				setPicture(picture);
		} else if (requestCode == REQUEST_URL) {
			openUrl(data.getStringExtra("URL"));
		} else if (requestCode == REQUEST_PARAMETERS) {
			onParametersResult(data);
		} else if (requestCode == REQUEST_INSERT_GALLERY || requestCode == REQUEST_INSERT_CAMERA || requestCode == REQUEST_SAVE) {
			onFileResult(requestCode, data);
		} else if (requestCode == REQUEST_COLLAGE_GALLERY || requestCode == REQUEST_COLLAGE_CAMERA) {
			setCollagePhoto(requestCode, data);
		} else if (requestCode == REQUEST_BUBBLE_TEXT) {
			((PathBase) filter).textTool.setParameters(data.getStringExtra("PARAMETERS"));
			toolsView.invalidate();
		}
	}

	// Event Handlers =============================================================================

	public void onCategoryClicked(View v) {
		// Category buttons and effect rows are matched by their index in their parents. For
		// example, with rows A, B, C and B visible, tapping the second button hides B, and tapping
		// the third shows C and hides the rest.
		ViewGroup menuBar = (ViewGroup) v.getParent();
		ViewGroup rows = (ViewGroup) findViewById(R.id.effectRows);
		int index = menuBar.indexOfChild(v);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			row.setVisibility(i == index && row.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
		}
	}

	public void onFilterClicked(View v) {
		EffectType effectType = MainHelper.getEffectType(v.getId());
		// While the collage is active, its commands and any effect for its current cell are
		// handled first.
		if (program.state == STATE.COLLAGE && runCollageCommand(effectType))
			return;
		if (effectType == EffectType.FileOpen) {
			startActivityForResult(new Intent(this, OpenFromUrlActivity.class), REQUEST_URL);
			return;
		} else if (effectType == EffectType.FileCamera) {
			openCamera();
			return;
		}
		// Without a picture nothing runs. File and Edit commands and the speech bubble's text edit
		// end here.
		if (Globals.srcImg == null || runFileCommand(effectType) || editBubbleText(effectType))
			return;
		// Pending work is dropped first. On an inserted picture, only its pending effect is taken
		// back and the picture stays, so the new filter can go to it.
		if (program.state != STATE.INSERTED_IMAGE)
			onCancelClicked(null);
		else
			endInsertEffect(false);
		filter = Filter.GetFilter(this, effectType, 0, null);
		// The order decides who takes the filter: drawing tools, then objects, then the collage.
		// Any other filter shows its parameters or runs at once.
		if (filter == null || startTool() || startObject() || startCollage())
			return;
		if (MainHelper.showParametersDialog(filter))
			showParameters();
		else
			runFilter();
	}

	public void onApplyClicked(View v) {
		if (endInsertEffect(true))
			return;
		// applyCollage must run before the state checks because it sets preview. It gives the tip
		// to show once Apply is done.
		int tip = program.state == STATE.COLLAGE ? applyCollage() : 0;
		if (program.state == STATE.EDIT_IMAGE)
			applyTool();
		else if (program.state == STATE.INSERTED_IMAGE)
			preview = ToolsView.fileInsert.Apply(Globals.srcImg);
		else if (program.state == STATE.OBJECT)
			preview = filter.Apply(Globals.srcImg);
		else if (program.isSelection())
			preview = program.selection.cropToSelection(Globals.srcImg);
		// In STATE.EFFECT, runFilter has already set preview. With nothing pending, for example
		// STATE.NONE, Apply does nothing.
		if (preview == null)
			return;
		// The replaced picture is kept for Undo before preview becomes the picture.
		undoList.add(Globals.srcImg);
		Globals.srcImg = preview;
		preview = null;
		program.state = STATE.NONE;
		program.selection = null;
		toolsView.setBitmap(Globals.srcImg);
		ButtonRandom2.setVisibility(View.GONE);
		if (tip > 0)
			showTipOnce(tip);
	}

	public void onCancelClicked(View v) {
		// From a button (v not null), Cancel with an effect pending on an inserted picture takes
		// back only that effect. Internal calls pass null and always reset everything.
		if (v != null && endInsertEffect(false))
			return;
		preview = null;
		program.state = STATE.NONE;
		program.selection = null;
		ButtonRandom2.setVisibility(View.GONE);
		if (Globals.srcImg != null)
			toolsView.setBitmap(Globals.srcImg);
	}

	public void onUndoClicked(View v) {
		// A pending preview is discarded first. Only with none pending does Undo restore the last
		// kept picture.
		if (preview != null) {
			onCancelClicked(v);
		} else if (undoList.size() > 0) {
			Globals.srcImg = undoList.remove(undoList.size() - 1);
			toolsView.setBitmap(Globals.srcImg);
		}
	}

	public void onRandomClicked(View v) {
		if (filter != null) {
			// Gives the current filter new random values and runs it again into a new preview.
			filter.RandomValues(true);
			runFilter();
		}
	}

	public void onSettingsClicked(View v) {
		if (filter != null)
			showParameters();
	}

	public void onTipClicked(View v) {
		showInfo(MainHelper.getTip(v.getId()));
	}

	// Methods ====================================================================================

	// The File and Image menu commands that no Filter class runs
	private boolean runFileCommand(EffectType effectType) {
		// Returns true when it handled the command, which ends onFilterClicked.
		if (effectType == EffectType.FileInsert)
			startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "Insert"), REQUEST_INSERT_GALLERY);
		else if (effectType == EffectType.FileCameraInsert)
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_INSERT_CAMERA);
		else if (effectType == EffectType.FileSave)
			startActivityForResult(new Intent(this, FileFormatActivity.class), REQUEST_SAVE);
		else if (effectType == EffectType.EditCopy) {
			// Copy takes the selection's crop when a selection exists, else a clone of the whole
			// picture.
			clipboard = program.isSelection() ? program.selection.cropToSelection(Globals.srcImg) : MyImage.Clone(Globals.srcImg);
			showTipOnce(1);
		} else if (effectType == EffectType.EditPaste) {
			if (clipboard != null)
				insertPicture(clipboard);
		} else if (effectType == EffectType.Crop) {
			// The Selection becomes both the filter and program.selection, centred on the picture.
			// Apply then crops through cropToSelection.
			onCancelClicked(null);
			filter = program.selection = new Selection();
			program.selection.setBitmapRect(Globals.srcImg, true);
			program.selection.setPosition(new PointF(Globals.srcImg.getWidth() / 2f, Globals.srcImg.getHeight() / 2f));
			toolsView.reset();
			toolsView.setFilter(program.selection);
		} else
			return false;
		return true;
	}

	private void onFileResult(int requestCode, Intent data) {
		try {
			if (requestCode == REQUEST_INSERT_GALLERY) {
				InputStream stream = getContentResolver().openInputStream(data.getData());
				insertPicture(BitmapFactory.decodeStream(stream));
				stream.close();
			} else if (requestCode == REQUEST_INSERT_CAMERA) {
				insertPicture((Bitmap) data.getExtras().get("data"));
			} else {
				// Any format other than "jpg" saves as PNG, always at quality 100. Any error in
				// these branches is shown in a dialog.
				Bitmap.CompressFormat format = "jpg".equals(data.getStringExtra("COMPRESSFORMAT")) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
				File file = MyFile.getFile("", format);
				FileOutputStream out = new FileOutputStream(file);
				Globals.srcImg.compress(format, 100, out);
				out.close();
				showInfo("The picture has been saved to " + file.getPath());
			}
		} catch (Exception e) {
			showInfo(e.toString());
		}
	}

	// Places a picture on the one being edited; the ToolsView moves, scales and rotates it, Apply draws it in.
	private void insertPicture(Bitmap picture) {
		if (picture == null)
			return;
		onCancelClicked(null);
		FileInsert insert = new FileInsert(EffectType.FileInsert);
		// The original copy stays untouched so each filter starts from it, while the current copy
		// is what gets shown.
		insert.setOrgImg(MyImage.Clone(picture));
		insert.setCurImg(MyImage.Clone(picture));
		insert.setBitmapRect(Globals.srcImg);
		insert.setPosition(new PointF(Globals.srcImg.getWidth() / 2f, Globals.srcImg.getHeight() / 2f));
		filter = insert;
		program.state = STATE.INSERTED_IMAGE;
		toolsView.reset();
		toolsView.setFilter(insert);
	}

	// While a picture is inserted, the filter goes to it: its current image is the filter on its original
	// (the insert's own parameters only redraw it).
	private boolean runInsertFilter() {
		FileInsert insert = ToolsView.fileInsert;
		if (program.state != STATE.INSERTED_IMAGE)
			return false;
		// When the filter is the insert itself, only its parameters changed, so the picture is
		// just redrawn. Otherwise the effect result becomes both preview and the shown image, and
		// Apply or Cancel then goes through endInsertEffect.
		Bitmap picture = filter == insert ? null : filter.Apply(insert.getOrgImg());
		if (picture != null) {
			preview = picture;
			insert.setCurImg(picture);
			ButtonRandom2.setVisibility(View.VISIBLE);
		}
		toolsView.invalidate();
		return true;
	}

	// With an effect pending on the inserted picture, Apply keeps it there, for the next effect to build on, and Cancel takes it back.
	private boolean endInsertEffect(boolean keep) {
		if (program.state != STATE.INSERTED_IMAGE || preview == null)
			return false;
		if (keep) {
			ToolsView.fileInsert.commit();
			showTipOnce(0);
		} else
			ToolsView.fileInsert.revert();
		preview = null;
		ButtonRandom2.setVisibility(View.GONE);
		toolsView.invalidate();
		return true;
	}

	// Hands a drawing tool to the ToolsView
	private boolean startTool() {
		// A tool that shows its parameters dialog first gets its useTool call from
		// onParametersResult once the dialog returns.
		if (!filter.isPath() || MainHelper.showParametersDialog(filter))
			return false;
		useTool();
		return true;
	}

	// Touches on the ToolsView now draw the tool's strokes over the picture, until Apply or Cancel.
	private void useTool() {
		if (filter.effectType == EffectType.Effectbrush)
			toolsView.setEffectImg(filter.getBrushBitmap(filter.listPar[1].getValue(), Globals.srcImg));
		toolsView.setFilter(filter);
		program.state = STATE.EDIT_IMAGE;
		ButtonRandom2.setVisibility(View.GONE);
	}

	// Draws the strokes into the picture as the preview that Apply keeps; with "Draw original"
	// the effect brush paints the picture back onto its effect.
	private void applyTool() {
		boolean drawOriginal = filter.effectType == EffectType.Effectbrush && filter.boolPar[3].value;
		preview = filter.Apply(drawOriginal ? toolsView.getEffectImg() : Globals.srcImg);
		if (preview != null)
			toolsView.setBitmap(preview);
	}

	// Places clip art, shapes, text and speech bubbles
	private boolean startObject() {
		// ShapeCutout also opens the dialog. onParametersResult then routes it by isPath, isObject
		// or runFilter.
		if (!isObject() && filter.effectType != EffectType.ShapeCutout)
			return false;
		showParameters();
		return true;
	}

	private boolean isObject() {
		return filter.isClipArt() || filter.isShape() || filter.isText() || filter.isSpeechBubble();
	}

	// "Press the Text button!": the Text button edits the text of a placed speech bubble.
	private boolean editBubbleText(EffectType effectType) {
		if (effectType != EffectType.Text || program.state != STATE.OBJECT || !filter.isSpeechBubble())
			return false;
		Intent intent = new Intent(this, ParametersActivity.class);
		intent.putExtra("EFFECT_TYPE", EffectType.Text);
		intent.putExtra("PARAMETERS", ((PathBase) filter).textTool.getParameters());
		startActivityForResult(intent, REQUEST_BUBBLE_TEXT);
		return true;
	}

	// Puts the object chosen in the parameters dialog on the picture; ToolsView moves, scales and rotates it.
	private void placeObject() {
		isClipArtClicked = !filter.isText();
		isTextClicked = filter.isText();
		// The ToolsView is reset only on entering object mode, not when the dialog is reopened for
		// an object already placed.
		if (program.state != STATE.OBJECT)
			toolsView.reset();
		program.state = STATE.OBJECT;
		toolsView.setFilter(filter, true, filter.effectType);
	}

	// The collage maker
	private boolean startCollage() {
		if (filter.effectType != EffectType.Collage)
			return false;
		// The filter from GetFilter is replaced by Globals.collage(). That makes runCollageFilter
		// see filter == collage and enter collage mode.
		filter = Globals.collage();
		runCollageFilter();
		showParameters();
		return true;
	}

	// The menu's and a tapped cell's commands on the current cell; other effects go to its photo.
	private boolean runCollageCommand(EffectType effectType) {
		Collage collage = Globals.collage();
		// A curIndex below 0 means no cell is selected. Delete and the photo setters then do
		// nothing.
		int i = collage.curIndex;
		if (effectType == EffectType.CollageOpen) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "Open"), REQUEST_COLLAGE_GALLERY);
		} else if (effectType == EffectType.CollageCamera)
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_COLLAGE_CAMERA);
		else if (effectType == EffectType.CollageDelete) {
			if (i >= 0)
				collage.photo[i] = collage.effectPhoto[i] = null;
		} else {
			Filter effect = Filter.GetFilter(this, effectType, 0, null);
			// Returning false for the Collage effect or an unknown one lets onFilterClicked handle
			// it. Other effects run through runFilter, which routes them to the cell's photo.
			if (effect == null || effectType == EffectType.Collage)
				return false;
			filter = effect;
			if (MainHelper.showParametersDialog(filter))
				showParameters();
			else
				runFilter();
		}
		toolsView.invalidate();
		return true;
	}

	// Enters the collage when it is the filter; in the collage the filter goes to the current cell's photo.
	private boolean runCollageFilter() {
		final Collage collage = Globals.collage();
		if (filter == collage) {
			program.state = STATE.COLLAGE;
			toolsView.setFilter(collage);
			toolsView.setOpenPictureListener(new ToolsView.OnToolsViewOpenPictureListener() {
				public void onOpenPictureConfirmed() {
					if (!isExchange)
						showCellCommands(collage);
				}
			});
		} else if (program.state == STATE.COLLAGE) {
			int i = collage.curIndex;
			// Effects stack: the first applies to the cell's photo, and each later one applies to
			// the previous result held in effectPhoto.
			Bitmap photo = i < 0 ? null : collage.effectPhoto[i] != null ? collage.effectPhoto[i] : collage.photo[i];
			if (photo != null && (photo = filter.Apply(photo)) != null)
				collage.effectPhoto[i] = photo;
		} else
			return false;
		toolsView.invalidate();
		return true;
	}

	private void showCellCommands(final Collage collage) {
		// Commands and names are parallel by index. Swap has no command: it records the current
		// cell in bitmap1 and starts the exchange.
		final EffectType[] commands = { EffectType.CollageOpen, EffectType.CollageCamera, EffectType.CollageDelete,
				EffectType.FlipHorizontal, EffectType.FlipVertical, null };
		String[] names = { "Open", "Camera", "Delete", "Flip horizontal", "Flip vertical", "Swap" };
		new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (commands[which] != null) {
					runCollageCommand(commands[which]);
				} else {
					isExchange = true;
					bitmap1 = collage.curIndex;
					tvhidetext.setVisibility(View.VISIBLE);
				}
			}
		}).show();
	}

	private void setCollagePhoto(int requestCode, Intent data) {
		Collage collage = Globals.collage();
		try {
			Bitmap photo;
			if (requestCode == REQUEST_COLLAGE_CAMERA) {
				photo = (Bitmap) data.getExtras().get("data");
			} else {
				InputStream stream = getContentResolver().openInputStream(data.getData());
				photo = BitmapFactory.decodeStream(stream);
				stream.close();
			}
			if (photo != null && collage.curIndex >= 0) {
				// The new photo is scaled to GetMaxSize. Clearing effectPhoto makes it show
				// without the old cell's effects.
				Point size = MyImage.GetMaxSize(photo.getWidth(), photo.getHeight());
				collage.photo[collage.curIndex] = Bitmap.createScaledBitmap(photo, size.x, size.y, true);
				collage.effectPhoto[collage.curIndex] = null;
				toolsView.invalidate();
			}
		} catch (Exception e) {
			showInfo(e.toString());
		}
	}

	// Flattens the collage into preview; gives the index of its tip.
	private int applyCollage() {
		// The tip index returned is always 3, whether or not the collage produced a picture.
		preview = Globals.collage().Apply(Globals.srcImg);
		if (preview != null)
			toolsView.setBitmap(preview);
		return 3;
	}

	public static Bitmap flipHorizontally(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// preScale(-1, 1) mirrors left to right. The new bitmap keeps the source's width and
		// height.
		matrix.preScale(-1, 1);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
	}

	private void onColorPicked() {
		// colorIndex is -1 unless a pipette pick is pending. A single tap stores
		// program.colorValue into that color, ends the pick and reopens the dialog.
		if (filter == null || program.colorIndex == -1)
			return;
		if (isPalette)
			filter.colorPalette[program.colorIndex].setValue(program.colorValue);
		else
			filter.colorPar[program.colorIndex].setValue(program.colorValue);
		program.colorIndex = -1;
		showParameters();
	}

	private void onParametersResult(Intent data) {
		String parameters = data.getStringExtra("PARAMETERS");
		// "PIPETTE" closes the dialog so a color can be picked from the picture, and
		// "WARHOL_COLORS" re-randomises and reruns. Any other string is the new parameters, routed
		// to the selection, a tool, an object or the filter.
		if ("PIPETTE".equals(parameters)) {
			isPalette = data.getBooleanExtra("IS_PALETTE", false);
			program.colorIndex = data.getIntExtra("COLOR_INDEX", -1);
			showTipOnce(2);
		} else if ("WARHOL_COLORS".equals(parameters)) {
			filter.RandomValues(true);
			runFilter();
		} else {
			filter.setParameters(parameters);
			if (program.isSelection()) {
				program.selection.setBitmapRect(Globals.srcImg, false);
				toolsView.invalidate();
			} else if (filter.isPath())
				useTool();
			else if (isObject())
				placeObject();
			else
				runFilter();
		}
	}

	private void openCamera() {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
	}

	private void openGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "Open"), REQUEST_GALLERY);
	}

	private void openPicture(Uri uri) {
		try {
			InputStream stream = getContentResolver().openInputStream(uri);
			Bitmap picture = BitmapFactory.decodeStream(stream);
			stream.close();
			if (picture != null) {
				setPicture(picture);
				orgUri = uri;
			}
		} catch (Exception e) {
			showInfo(e.toString());
		}
	}

	private void openUrl(final String url) {
		// Download and decoding run off the UI thread, and only setPicture and the error dialog go
		// back to it. The isDestroyed check keeps the dialog off a closed activity.
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream stream = new URL(url).openStream();
					final Bitmap picture = BitmapFactory.decodeStream(stream);
					stream.close();
					runOnUiThread(new Runnable() {
						public void run() {
							if (picture != null) {
								setPicture(picture);
								orgUri = Uri.parse(url);
							}
						}
					});
				} catch (final Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							if (!isDestroyed())
								showInfo(e.toString());
						}
					});
				}
			}
		}).start();
	}

	private void runFilter() {
		// In collage or insert mode the result goes there. Otherwise preview is shown in
		// STATE.EFFECT, for Apply to keep.
		if (runCollageFilter() || runInsertFilter())
			return;
		preview = filter.Apply(Globals.srcImg);
		if (preview != null) {
			program.state = STATE.EFFECT;
			toolsView.setBitmap(preview);
			ButtonRandom2.setVisibility(View.VISIBLE);
		}
	}

	// Keeps a picture, no larger than Globals.MaxSize(), as the one being edited.
	public void setPicture(Bitmap picture) {
		Point size = MyImage.GetMaxSize(picture.getWidth(), picture.getHeight());
		// The picture is scaled only when GetMaxSize gives another size. The copy is mutable
		// ARGB_8888, and undoList is emptied because a new picture starts a new history.
		if (size.x != picture.getWidth() || size.y != picture.getHeight())
			picture = Bitmap.createScaledBitmap(picture, size.x, size.y, true);
		onCancelClicked(null);
		undoList.clear();
		Globals.srcImg = picture.copy(Bitmap.Config.ARGB_8888, true);
		toolsView.setBitmap(Globals.srcImg);
	}

	private void showInfo(String message) {
		new AlertDialog.Builder(this).setIcon(R.drawable.info_icon).setMessage(message)
				.setPositiveButton(R.string.ok, null).show();
	}

	private void showParameters() {
		Intent intent = new Intent(this, ParametersActivity.class);
		intent.putExtra("EFFECT_TYPE", filter.effectType);
		intent.putExtra("PARAMETERS", filter.getParameters());
		// The menu row and Random stay hidden until REQUEST_PARAMETERS returns, when
		// onActivityResult shows them again.
		ButtonRandom2.setVisibility(View.GONE);
		scrollviewLayout.setVisibility(View.GONE);
		startActivityForResult(intent, REQUEST_PARAMETERS);
	}

	// Shows MainHelper.getTip2(index) the first time only, remembered across starts.
	private void showTipOnce(int index) {
		// Each index has its own key in this activity's preferences, so every tip is shown once
		// independently.
		String key = "tip2_" + index;
		if (!getPreferences(MODE_PRIVATE).getBoolean(key, false)) {
			getPreferences(MODE_PRIVATE).edit().putBoolean(key, true).apply();
			showInfo(MainHelper.getTip2(index));
		}
	}
}

package daltevel.app.com.makeupeditor.activity;

import daltevel.app.com.makeupeditor.filters.Selection;

// The editor's state, shared by MainActivity and its ToolsView.
public class Program {
	public STATE state = STATE.NONE;
	public int colorIndex = -1;// the colour parameter the pipette fills, -1 when no colour is being picked
	public int colorValue = 0;
	public Selection selection = null;

	/**
	 * A selection exists exactly when this field is non-null; there is no separate flag to keep in
	 * step.
	 */
	public boolean isSelection() {
		return selection != null;
	}
}

package daltevel.app.com.makeupeditor.activity;

// What the editor's ToolsView is showing and handling touches for.
public enum STATE {
	/**
	 * NONE is the value a new Program starts with.
	 */
	NONE, EFFECT, OBJECT, INSERTED_IMAGE, EDIT_IMAGE, EDIT_INSERTED_IMAGE, COLLAGE
}

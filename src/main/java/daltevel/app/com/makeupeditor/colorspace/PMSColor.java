/*
 * Holds a named color whose red, green and blue components are packed into one fully opaque ARGB
 * int.
 */
package daltevel.app.com.makeupeditor.colorspace;

public class PMSColor {
    public String name;
    public int color;
    public PMSColor(String name, int r, int g, int b){
        this.name = name;
        // Alpha is forced to 0xFF, and each channel keeps only its low 8 bits, so r=300 stores 44.
        this.color =
            0xFF000000 |
            ( 0x00FFFFFF & (0x00FF0000 & ( r<<16 ) ) |
                    (0x0000FF00 & ( g<<8 ) ) |
                    ( 0x000000FF & b )
            );
    }
}

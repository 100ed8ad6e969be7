/*
 * A tile value: a size, the box it covers and an optional image, all set once by the constructor.
 * paint draws the image unscaled at the origin, so the caller must place the Graphics before
 * calling it.
 */
package app.geo;

import com.codename1.ui.Graphics;
import com.codename1.ui.Image;
import com.codename1.ui.geom.Dimension;

/**
 * A map tile in the manner of Codename One's Tile: an image of a size covering a BoundingBox.
 */
public class AttachmentRecord {

    private final Dimension dimension;
    private final BoundingBox bbox;
    private final Image image;

    public AttachmentRecord(Dimension dimension, BoundingBox bbox, Image image) {
        this.dimension = dimension;
        this.bbox = bbox;
        this.image = image;
    }

    public Dimension dimension() {
        return dimension;
    }

    public BoundingBox getBoundingBox() {
        return bbox;
    }

    /**
     * Draws the image at the graphics' origin.
     * @return <code>false</code> if there is no image to draw.
     */
    public boolean paint(Graphics g) {
        // A tile built with a null image draws nothing and reports that by returning false.
        if (image == null) {
            return false;
        }
        g.drawImage(image, 0, 0);
        return true;
    }
}

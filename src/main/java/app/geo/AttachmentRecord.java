package app.geo;

import com.codename1.ui.Graphics;
import com.codename1.ui.Image;
import com.codename1.ui.geom.Dimension;

/**
 * A map tile in the manner of Codename One's Tile: an image of a size covering a BoundingBox.
 */
public class AttachmentRecord {

    private final Dimension first;
    private final BoundingBox second;
    private final Image third;

    public AttachmentRecord(Dimension first, BoundingBox second, Image third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public Dimension getFirst() {
        return first;
    }

    public BoundingBox getSecond() {
        return second;
    }

    /**
     * Draws the image at the graphics' origin.
     * @return <code>false</code> if there is no image to draw.
     */
    public boolean handle(Graphics dialog) {
        if (third == null) {
            return false;
        }
        dialog.drawImage(third, 0, 0);
        return true;
    }
}

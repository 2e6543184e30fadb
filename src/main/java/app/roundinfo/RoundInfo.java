/*
 * Holds the three texts and the colour of one round badge. Every field is public and can be
 * changed after construction.
 */
package app.roundinfo;

/**
 * The texts of one round badge (CircleInfoView): the centre text, the text above and below it, and
 * their colour (0: the view's default).
 */
public class RoundInfo {
    public String mainText;
    public String upText;
    public String downText;
    public int textColor;

    public RoundInfo(String mainText, String upText, String downText, int textColor) {
        this.mainText = mainText;
        this.upText = upText;
        this.downText = downText;
        this.textColor = textColor;
    }

    /**
     * The three-text form uses colour 0, which means the view's default.
     */
    public RoundInfo(String mainText, String upText, String downText) {
        this(mainText, upText, downText, 0);
    }
}

/*
 * Two fixed story categories, each holding the display text that getStoryName returns.
 */
package app.hub;

public enum StoryCategory {
    COMPETITIVE_COMPARISON("Competitive Comparison"),
    MODELS_AND_SPEC("Models & Spec Sheets");

    private final String storyName;

    private StoryCategory(String storyName) {
        this.storyName = storyName;
    }
    public final String getStoryName() {
        return storyName;
    }

}

/*
 * Pairs a Story with a replaceable list of HubFile, with equality, hashing and a string form over
 * both parts.
 */
package app.hub;


import java.util.List;

import java.util.Collections;

public final class StoryWithFiles {
    private final Story story;
    private List<HubFile> files;

    public StoryWithFiles() {
        // Uses an empty Story and Collections.emptyList(), which is immutable. Adding to
        // getFiles() on a default instance therefore throws UnsupportedOperationException.
        this(new Story("", "", "", "", "", "", "", ""), Collections.emptyList());
    }

    public StoryWithFiles(Story story, List<HubFile> files) {
        i4.e_2.n(story, "story");
        this.story = story;
        this.files = files;
    }

    public List<HubFile> getFiles() {
        return this.files;
    }

    public Story getStory() {
        return this.story;
    }

    /**
     * files feeds equals and hashCode, so replacing it changes the hash. A null list is stored as
     * given but makes hashCode throw.
     */
    public void setFiles(List<HubFile> list) {
        this.files = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryWithFiles)) {
            return false;
        }
        StoryWithFiles storyWithFiles = (StoryWithFiles) obj;
        if (!i4.e_2.h(this.story, storyWithFiles.story) || !i4.e_2.h(this.files, storyWithFiles.files)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.files.hashCode() + (this.story.hashCode() * 31);
    }

    public String toString() {
        StringBuilder s = new StringBuilder("StoryWithFiles(story=");
        s.append(this.story);
        s.append(", files=");
        s.append(this.files);
        s.append(')');
        return s.toString();
    }
}

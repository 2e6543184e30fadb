/*
 * Two plain holders, each pairing story LiveData with the user's trucks so an observer can take
 * both from one object. The holders keep the LiveData just as they were given, and neither
 * observes nor combines them.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import app.hub.StoryWithFiles;
import app.hub.Truck;

import java.util.List;

/**
 * The values the hub view models pair with the user's trucks (HubRepository.ChannelStatusState
 * and StoryDetailState are these): the observers read both LiveData when either changes.
 */
public final class StoryRepository {

    /**
     * Private, because the class only groups the two holders.
     */
    private StoryRepository() {
    }

    /** A channel's stories with their files, and the user's trucks. */
    public static class StoriesResult {
        /**
         * Set once. The two LiveData update on their own, so a reader must watch both of them.
         */
        public final LiveData<List<StoryWithFiles>> stories;
        public final LiveData<List<Truck>> trucks;

        public StoriesResult(LiveData<List<StoryWithFiles>> stories, LiveData<List<Truck>> trucks) {
            this.stories = stories;
            this.trucks = trucks;
        }
    }

    /** One story with its files, and the user's trucks. */
    public static class StoryResult {
        /**
         * The single story may update separately from the truck list.
         */
        public final LiveData<StoryWithFiles> story;
        public final LiveData<List<Truck>> trucks;

        public StoryResult(LiveData<StoryWithFiles> story, LiveData<List<Truck>> trucks) {
            this.story = story;
            this.trucks = trucks;
        }
    }
}

/*
 * Declares the queries on the truck classes: two observed lists, one flag update, and an insert
 * and prune pair that together bring the table to a given set of ids.
 */
package dao;

import androidx.lifecycle.LiveData;

import app.hub.Truck;

import java.util.List;

/**
 * The truck classes (table iaclasses): one row per class channel of a truck type's tab, checkedIA
 * set on the classes the user owns.
 */
public interface ChannelDao {

    /** The user's trucks: the rows with checkedIA set. */
    LiveData<List<Truck>> getAll();

    /** Every truck class, by name: the interest areas and the trucks menu list them. */
    LiveData<List<Truck>> getAllClasses();

    /** Marks a truck class as one of the user's trucks, or not. */
    void updateCheckedIA(String id, boolean checkedIA);

    /** Adds the new classes; a stored row keeps its checkedIA. */
    void insertTrucks(List<Truck> trucks);

    /**
     * Deletes every row whose id is not among ids, so that after insertTrucks with the same list
     * the table holds exactly those classes.
     */
    void deleteTrucksNotIn(String[] ids);
}

package dao;

/**
 * The DAO of the hub tables: the sync's writes and reads and the observed queries.
 */
public interface HubDao extends TabDao, StoryDao {
}

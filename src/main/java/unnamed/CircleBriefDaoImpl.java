package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room data-access implementation for the CircleBrief table; the DAO declares no statements.
 */
public final class CircleBriefDaoImpl implements CircleBriefDao {
  public final RoomDatabase __db;

  public CircleBriefDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

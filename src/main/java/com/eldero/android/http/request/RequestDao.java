/*
 * A Room data access object for RequestBean rows; query returns null when no row has the flag.
 */
package com.eldero.android.http.request;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface RequestDao {
    @Insert
    void insert(RequestBean... beans);

    @Delete
    void delete(RequestBean... beans);

    @Update
    void update(RequestBean... beans);

    @Query("SELECT * FROM RequestBean WHERE flag = :flag")
    RequestBean query(String flag);
}

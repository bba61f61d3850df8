/*
 * Abstract base with no members that joins the DaoBase and androidx.room.b_2 interfaces.
 */
package app.data.dao;

import db.DaoBase;

public abstract class BaseDao implements DaoBase, androidx.room.b_2 {}

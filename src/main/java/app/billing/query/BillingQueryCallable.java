/*
 * Runs one of several purchase-row queries against the billing database and turns the rows into
 * PurchaseRecord objects. call() opens a cursor from the held database and query, then picks a
 * mapping by kind: a list of every row for kinds 0 and 5, or the first row or null for the rest.
 * Every branch closes its cursor in a finally block. Each mapping looks up the twelve column
 * positions by name, reads nullable columns through isNull checks and turns integer flags into
 * Boolean. query.i() is reached from call() for kinds 0, 3, 4 and any other value, and from
 * finalize() for kinds 1, 2 and 5, so the two methods must agree on which kinds each covers.
 */
package app.billing.query;

import android.database.Cursor;

import com.cybetro.grid_puzzle.shared.data_repo.billing.db.BillingDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y0.u_2;

/**
 * Implements the raw Callable, so call() returns Object: a List<PurchaseRecord> for kinds 0 and 5,
 * and a PurchaseRecord or null for every other kind; callers must cast according to the kind they
 * built.
 */
public final class BillingQueryCallable implements Callable {
    /**
     * Values 0 to 5 each have their own branch in call(); any other value falls to the default
     * branch, which maps the first row exactly as kind 4 does.
     */
    public final int kind; // selects which query is run and how its rows are returned
    /**
     * Only its db field is used, cast to BillingDatabase_Impl on every call, so a db of any other
     * type makes call() throw ClassCastException.
     */
    public final DatabaseHolder database;
    /**
     * Passed with the database to U2.a_2.C to open each cursor; its i() is then called from either
     * call() or finalize(), depending on kind.
     */
    public final u_2 query;

    /**
     * Stores the arguments without checks; kind is not range-checked, so an out-of-range value
     * quietly gets the default behaviour in both call() and finalize().
     */
    public BillingQueryCallable(DatabaseHolder database, u_2 query, int kind) {
        this.kind = kind;
        this.database = database;
        this.query = query;
    }

    /**
     * Reads the first row of the cursor, or returns null if there is none.
     */
    private static PurchaseRecord mapSelfObjectNullable(Cursor cursor) {
        // Each column position is resolved by name once, before the cursor moves, and reused for
        // every read below; the names must match the column names the query returns.
        int _cursorIndexOfSku = D5.b_2.x(cursor, "sku");
        int _cursorIndexOfTitle = D5.b_2.x(cursor, "title");
        int _cursorIndexOfDescription = D5.b_2.x(cursor, "description");
        int _cursorIndexOfPrice = D5.b_2.x(cursor, "price");
        int _cursorIndexOfOriginalJsonSku = D5.b_2.x(cursor, "originalJsonSku");
        int _cursorIndexOfOrderId = D5.b_2.x(cursor, "orderId");
        int _cursorIndexOfPurchaseTime = D5.b_2.x(cursor, "purchaseTime");
        int _cursorIndexOfPurchaseToken = D5.b_2.x(cursor, "purchaseToken");
        int _cursorIndexOfOriginalJsonPurchase = D5.b_2.x(cursor, "originalJsonPurchase");
        int _cursorIndexOfSignature = D5.b_2.x(cursor, "signature");
        int _cursorIndexOfPending = D5.b_2.x(cursor, "pending");
        int _cursorIndexOfAcknowledged = D5.b_2.x(cursor, "acknowledged");
        PurchaseRecord _result;
        // moveToFirst returns false on an empty result, which leads to the null result below; when
        // the query returns several rows, only the first is read.
        if (cursor.moveToFirst()) {
            final String _tmpSku;
            // The five leading columns are read with getString and no isNull check, unlike the
            // seven columns after them.
            _tmpSku = cursor.getString(_cursorIndexOfSku);
            final String _tmpTitle;
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            final String _tmpPrice;
            _tmpPrice = cursor.getString(_cursorIndexOfPrice);
            final String _tmpOriginalJsonSku;
            _tmpOriginalJsonSku = cursor.getString(_cursorIndexOfOriginalJsonSku);
            final String _tmpOrderId;
            // Nullable columns are checked with isNull first, so a NULL maps to a Java null
            // instead of a value read from the column.
            if (cursor.isNull(_cursorIndexOfOrderId)) {
                _tmpOrderId = null;
            } else {
                _tmpOrderId = cursor.getString(_cursorIndexOfOrderId);
            }
            final Long _tmpPurchaseTime;
            // Without this check getLong would return a number for a NULL purchaseTime rather than
            // null, and a missing time could not be told apart from a stored one.
            if (cursor.isNull(_cursorIndexOfPurchaseTime)) {
                _tmpPurchaseTime = null;
            } else {
                _tmpPurchaseTime = cursor.getLong(_cursorIndexOfPurchaseTime);
            }
            final String _tmpPurchaseToken;
            if (cursor.isNull(_cursorIndexOfPurchaseToken)) {
                _tmpPurchaseToken = null;
            } else {
                _tmpPurchaseToken = cursor.getString(_cursorIndexOfPurchaseToken);
            }
            final String _tmpOriginalJsonPurchase;
            if (cursor.isNull(_cursorIndexOfOriginalJsonPurchase)) {
                _tmpOriginalJsonPurchase = null;
            } else {
                _tmpOriginalJsonPurchase = cursor.getString(_cursorIndexOfOriginalJsonPurchase);
            }
            final String _tmpSignature;
            if (cursor.isNull(_cursorIndexOfSignature)) {
                _tmpSignature = null;
            } else {
                _tmpSignature = cursor.getString(_cursorIndexOfSignature);
            }
            final Boolean _tmpPending;
            final Integer _tmp;
            if (cursor.isNull(_cursorIndexOfPending)) {
                _tmp = null;
            } else {
                _tmp = cursor.getInt(_cursorIndexOfPending);
            }
            // Integer flag to three-state Boolean: NULL gives null, 0 gives false, and any other
            // stored value, for example 1 or 2, gives true.
            _tmpPending = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpAcknowledged;
            final Integer _tmp_1;
            if (cursor.isNull(_cursorIndexOfAcknowledged)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfAcknowledged);
            }
            // acknowledged follows the same rule as pending, so a stored 0 reads as false and NULL
            // stays null.
            _tmpAcknowledged = _tmp_1 == null ? null : _tmp_1 != 0;
            // Arguments are passed to PurchaseRecord in the same order as the column lookups at
            // the top of the method.
            _result = new PurchaseRecord(_tmpSku,_tmpTitle,_tmpDescription,_tmpPrice,_tmpOriginalJsonSku,_tmpOrderId,_tmpPurchaseTime,_tmpPurchaseToken,_tmpOriginalJsonPurchase,_tmpSignature,_tmpPending,_tmpAcknowledged);
        } else {
            _result = null;
        }
        return _result;
    }

    /**
     * Reads the first row of the cursor, or returns null if there is none.
     */
    private static PurchaseRecord mapSelfObject(Cursor cursor) {
        // Reads a row the same way as mapSelfObjectNullable, including the null result on an empty
        // cursor; call() uses this mapping for kind 4 and the default branch, and the other one
        // for kinds 1 to 3.
        int _cursorIndexOfSku = D5.b_2.x(cursor, "sku");
        int _cursorIndexOfTitle = D5.b_2.x(cursor, "title");
        int _cursorIndexOfDescription = D5.b_2.x(cursor, "description");
        int _cursorIndexOfPrice = D5.b_2.x(cursor, "price");
        int _cursorIndexOfOriginalJsonSku = D5.b_2.x(cursor, "originalJsonSku");
        int _cursorIndexOfOrderId = D5.b_2.x(cursor, "orderId");
        int _cursorIndexOfPurchaseTime = D5.b_2.x(cursor, "purchaseTime");
        int _cursorIndexOfPurchaseToken = D5.b_2.x(cursor, "purchaseToken");
        int _cursorIndexOfOriginalJsonPurchase = D5.b_2.x(cursor, "originalJsonPurchase");
        int _cursorIndexOfSignature = D5.b_2.x(cursor, "signature");
        int _cursorIndexOfPending = D5.b_2.x(cursor, "pending");
        int _cursorIndexOfAcknowledged = D5.b_2.x(cursor, "acknowledged");
        // _result is final but assigned in both branches of the if, so each path must set it
        // exactly once.
        final PurchaseRecord _result;
        // As in the nullable variant, only the first row is read; further rows in the result are
        // ignored.
        if (cursor.moveToFirst()) {
            final String _tmpSku;
            _tmpSku = cursor.getString(_cursorIndexOfSku);
            final String _tmpTitle;
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            final String _tmpPrice;
            _tmpPrice = cursor.getString(_cursorIndexOfPrice);
            final String _tmpOriginalJsonSku;
            _tmpOriginalJsonSku = cursor.getString(_cursorIndexOfOriginalJsonSku);
            final String _tmpOrderId;
            if (cursor.isNull(_cursorIndexOfOrderId)) {
                _tmpOrderId = null;
            } else {
                _tmpOrderId = cursor.getString(_cursorIndexOfOrderId);
            }
            final Long _tmpPurchaseTime;
            if (cursor.isNull(_cursorIndexOfPurchaseTime)) {
                _tmpPurchaseTime = null;
            } else {
                _tmpPurchaseTime = cursor.getLong(_cursorIndexOfPurchaseTime);
            }
            final String _tmpPurchaseToken;
            if (cursor.isNull(_cursorIndexOfPurchaseToken)) {
                _tmpPurchaseToken = null;
            } else {
                _tmpPurchaseToken = cursor.getString(_cursorIndexOfPurchaseToken);
            }
            final String _tmpOriginalJsonPurchase;
            if (cursor.isNull(_cursorIndexOfOriginalJsonPurchase)) {
                _tmpOriginalJsonPurchase = null;
            } else {
                _tmpOriginalJsonPurchase = cursor.getString(_cursorIndexOfOriginalJsonPurchase);
            }
            final String _tmpSignature;
            if (cursor.isNull(_cursorIndexOfSignature)) {
                _tmpSignature = null;
            } else {
                _tmpSignature = cursor.getString(_cursorIndexOfSignature);
            }
            final Boolean _tmpPending;
            final Integer _tmp;
            if (cursor.isNull(_cursorIndexOfPending)) {
                _tmp = null;
            } else {
                _tmp = cursor.getInt(_cursorIndexOfPending);
            }
            // A stored pending value of 5 gives true, 0 gives false and NULL gives null.
            _tmpPending = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpAcknowledged;
            final Integer _tmp_1;
            if (cursor.isNull(_cursorIndexOfAcknowledged)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfAcknowledged);
            }
            _tmpAcknowledged = _tmp_1 == null ? null : _tmp_1 != 0;
            _result = new PurchaseRecord(_tmpSku,_tmpTitle,_tmpDescription,_tmpPrice,_tmpOriginalJsonSku,_tmpOrderId,_tmpPurchaseTime,_tmpPurchaseToken,_tmpOriginalJsonPurchase,_tmpSignature,_tmpPending,_tmpAcknowledged);
        } else {
            // On an empty result, kind 4 and the default kind get null here, the same as kinds 1
            // to 3.
            _result = null;
        }
        return _result;
    }

    /**
     * Reads every row of the cursor.
     */
    private static List<PurchaseRecord> mapSelfObjectList(Cursor cursor) {
        // Column positions are resolved once for the whole loop instead of once per row.
        int _cursorIndexOfSku = D5.b_2.x(cursor, "sku");
        int _cursorIndexOfTitle = D5.b_2.x(cursor, "title");
        int _cursorIndexOfDescription = D5.b_2.x(cursor, "description");
        int _cursorIndexOfPrice = D5.b_2.x(cursor, "price");
        int _cursorIndexOfOriginalJsonSku = D5.b_2.x(cursor, "originalJsonSku");
        int _cursorIndexOfOrderId = D5.b_2.x(cursor, "orderId");
        int _cursorIndexOfPurchaseTime = D5.b_2.x(cursor, "purchaseTime");
        int _cursorIndexOfPurchaseToken = D5.b_2.x(cursor, "purchaseToken");
        int _cursorIndexOfOriginalJsonPurchase = D5.b_2.x(cursor, "originalJsonPurchase");
        int _cursorIndexOfSignature = D5.b_2.x(cursor, "signature");
        int _cursorIndexOfPending = D5.b_2.x(cursor, "pending");
        int _cursorIndexOfAcknowledged = D5.b_2.x(cursor, "acknowledged");
        // getCount sizes the list up front; with zero rows the method returns an empty list, never
        // null.
        final List<PurchaseRecord> _result = new ArrayList<PurchaseRecord>(cursor.getCount());
        // moveToNext starts from the cursor's current position, so this needs a freshly opened
        // cursor positioned before the first row; a cursor that has already moved would lose the
        // rows before its position.
        while(cursor.moveToNext()) {
            final PurchaseRecord _item;
            final String _tmpSku;
            _tmpSku = cursor.getString(_cursorIndexOfSku);
            final String _tmpTitle;
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            final String _tmpPrice;
            _tmpPrice = cursor.getString(_cursorIndexOfPrice);
            final String _tmpOriginalJsonSku;
            _tmpOriginalJsonSku = cursor.getString(_cursorIndexOfOriginalJsonSku);
            final String _tmpOrderId;
            if (cursor.isNull(_cursorIndexOfOrderId)) {
                _tmpOrderId = null;
            } else {
                _tmpOrderId = cursor.getString(_cursorIndexOfOrderId);
            }
            final Long _tmpPurchaseTime;
            if (cursor.isNull(_cursorIndexOfPurchaseTime)) {
                _tmpPurchaseTime = null;
            } else {
                _tmpPurchaseTime = cursor.getLong(_cursorIndexOfPurchaseTime);
            }
            final String _tmpPurchaseToken;
            if (cursor.isNull(_cursorIndexOfPurchaseToken)) {
                _tmpPurchaseToken = null;
            } else {
                _tmpPurchaseToken = cursor.getString(_cursorIndexOfPurchaseToken);
            }
            final String _tmpOriginalJsonPurchase;
            if (cursor.isNull(_cursorIndexOfOriginalJsonPurchase)) {
                _tmpOriginalJsonPurchase = null;
            } else {
                _tmpOriginalJsonPurchase = cursor.getString(_cursorIndexOfOriginalJsonPurchase);
            }
            final String _tmpSignature;
            if (cursor.isNull(_cursorIndexOfSignature)) {
                _tmpSignature = null;
            } else {
                _tmpSignature = cursor.getString(_cursorIndexOfSignature);
            }
            final Boolean _tmpPending;
            final Integer _tmp;
            if (cursor.isNull(_cursorIndexOfPending)) {
                _tmp = null;
            } else {
                _tmp = cursor.getInt(_cursorIndexOfPending);
            }
            _tmpPending = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpAcknowledged;
            final Integer _tmp_1;
            if (cursor.isNull(_cursorIndexOfAcknowledged)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfAcknowledged);
            }
            _tmpAcknowledged = _tmp_1 == null ? null : _tmp_1 != 0;
            // Each row gets its own PurchaseRecord, added in cursor order, so the list keeps the
            // query's row order.
            _item = new PurchaseRecord(_tmpSku,_tmpTitle,_tmpDescription,_tmpPrice,_tmpOriginalJsonSku,_tmpOrderId,_tmpPurchaseTime,_tmpPurchaseToken,_tmpOriginalJsonPurchase,_tmpSignature,_tmpPending,_tmpAcknowledged);
            _result.add(_item);
        }
        return _result;
    }

    /**
     * Nothing is cached on this object between invocations; every invocation opens and closes its
     * own cursor.
     */
    @Override 
    public final Object call() {
        // Each branch closes its cursor in finally, so the cursor is closed even when mapping
        // throws, and a return inside try still runs the finally before leaving.
        switch(kind) {
            case 0:
                // Kind 0 maps all rows inline with the same column handling as mapSelfObjectList,
                // but unlike kind 5 it also calls query.i() once the cursor is closed.
                final Cursor _tmpcursor0 = U2.a_2.C((BillingDatabase_Impl)this.database.db,this.query);
                try {
                    int skuIndex = D5.b_2.x(_tmpcursor0, "sku");
                    int titleIndex = D5.b_2.x(_tmpcursor0, "title");
                    int descriptionIndex = D5.b_2.x(_tmpcursor0, "description");
                    int priceIndex = D5.b_2.x(_tmpcursor0, "price");
                    int originalJsonSkuIndex = D5.b_2.x(_tmpcursor0, "originalJsonSku");
                    int orderIdIndex = D5.b_2.x(_tmpcursor0, "orderId");
                    int purchaseTimeIndex = D5.b_2.x(_tmpcursor0, "purchaseTime");
                    int purchaseTokenIndex = D5.b_2.x(_tmpcursor0, "purchaseToken");
                    int originalJsonPurchaseIndex = D5.b_2.x(_tmpcursor0, "originalJsonPurchase");
                    int signatureIndex = D5.b_2.x(_tmpcursor0, "signature");
                    int pendingIndex = D5.b_2.x(_tmpcursor0, "pending");
                    int acknowledgedIndex = D5.b_2.x(_tmpcursor0, "acknowledged");
                    final List<PurchaseRecord> _result = new ArrayList<PurchaseRecord>(_tmpcursor0.getCount());
                    // Two result rows give a two-element list; no rows give an empty list.
                    while(_tmpcursor0.moveToNext()) {
                        final PurchaseRecord _item;
                        final String _tmpSku;
                        _tmpSku = _tmpcursor0.getString(skuIndex);
                        final String _tmpTitle;
                        _tmpTitle = _tmpcursor0.getString(titleIndex);
                        final String _tmpDescription;
                        _tmpDescription = _tmpcursor0.getString(descriptionIndex);
                        final String _tmpPrice;
                        _tmpPrice = _tmpcursor0.getString(priceIndex);
                        final String _tmpOriginalJsonSku;
                        _tmpOriginalJsonSku = _tmpcursor0.getString(originalJsonSkuIndex);
                        final String _tmpOrderId;
                        if (_tmpcursor0.isNull(orderIdIndex)) {
                            _tmpOrderId = null;
                        } else {
                            _tmpOrderId = _tmpcursor0.getString(orderIdIndex);
                        }
                        final Long _tmpPurchaseTime;
                        if (_tmpcursor0.isNull(purchaseTimeIndex)) {
                            _tmpPurchaseTime = null;
                        } else {
                            _tmpPurchaseTime = _tmpcursor0.getLong(purchaseTimeIndex);
                        }
                        final String _tmpPurchaseToken;
                        if (_tmpcursor0.isNull(purchaseTokenIndex)) {
                            _tmpPurchaseToken = null;
                        } else {
                            _tmpPurchaseToken = _tmpcursor0.getString(purchaseTokenIndex);
                        }
                        final String _tmpOriginalJsonPurchase;
                        if (_tmpcursor0.isNull(originalJsonPurchaseIndex)) {
                            _tmpOriginalJsonPurchase = null;
                        } else {
                            _tmpOriginalJsonPurchase = _tmpcursor0.getString(originalJsonPurchaseIndex);
                        }
                        final String _tmpSignature;
                        if (_tmpcursor0.isNull(signatureIndex)) {
                            _tmpSignature = null;
                        } else {
                            _tmpSignature = _tmpcursor0.getString(signatureIndex);
                        }
                        final Boolean _tmpPending;
                        final Integer _tmp;
                        if (_tmpcursor0.isNull(pendingIndex)) {
                            _tmp = null;
                        } else {
                            _tmp = _tmpcursor0.getInt(pendingIndex);
                        }
                        _tmpPending = _tmp == null ? null : _tmp != 0;
                        final Boolean _tmpAcknowledged;
                        final Integer _tmp_1;
                        if (_tmpcursor0.isNull(acknowledgedIndex)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _tmpcursor0.getInt(acknowledgedIndex);
                        }
                        _tmpAcknowledged = _tmp_1 == null ? null : _tmp_1 != 0;
                        _item = new PurchaseRecord(_tmpSku,_tmpTitle,_tmpDescription,_tmpPrice,_tmpOriginalJsonSku,_tmpOrderId,_tmpPurchaseTime,_tmpPurchaseToken,_tmpOriginalJsonPurchase,_tmpSignature,_tmpPending,_tmpAcknowledged);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor closes first and query.i() runs after it; finalize() does not
                    // call i() again for kind 0, because kind 0 falls to its default branch.
                    _tmpcursor0.close();
                    query.i();
                }
            // Kinds 1 and 2 run the same code and map one row or null; neither calls query.i()
            // here, which leaves that call to finalize().
            case 1:
                final Cursor _tmpcursor1 = U2.a_2.C((BillingDatabase_Impl)this.database.db,this.query);
                try {
                    return mapSelfObjectNullable(_tmpcursor1);
                } finally {
                    _tmpcursor1.close();
                }
            case 2:
                final Cursor _tmpcursor2 = U2.a_2.C((BillingDatabase_Impl)this.database.db,this.query);
                try {
                    return mapSelfObjectNullable(_tmpcursor2);
                } finally {
                    _tmpcursor2.close();
                }
            // Kind 3 maps the same way as kinds 1 and 2 but calls query.i() here, so finalize()
            // sends kind 3 to its default branch and does not call i() a second time.
            case 3:
                final Cursor _tmpcursor3 = U2.a_2.C((BillingDatabase_Impl)this.database.db,this.query);
                try {
                    return mapSelfObjectNullable(_tmpcursor3);
                } finally {
                    _tmpcursor3.close();
                    query.i();
                }
            case 4:
                // Kind 4 returns the first row or null through mapSelfObject and calls query.i()
                // once the cursor is closed.
                final Cursor _tmpcursor4 = U2.a_2.C((BillingDatabase_Impl)this.database.db,this.query);
                try {
                    return mapSelfObject(_tmpcursor4);
                } finally {
                    _tmpcursor4.close();
                    query.i();
                }
            case 5:
                // Kind 5 returns the full list like kind 0 but does not call query.i() here,
                // leaving it to finalize().
                final Cursor _tmpcursor5 = U2.a_2.C((BillingDatabase_Impl)this.database.db,this.query);
                try {
                    return mapSelfObjectList(_tmpcursor5);
                } finally {
                    _tmpcursor5.close();
                }
            default:
                // Any kind outside 0 to 5, such as -1 or 7, lands here and behaves exactly like
                // kind 4.
                final Cursor _tmpcursor6 = U2.a_2.C((BillingDatabase_Impl)this.database.db,this.query);
                try {
                    return mapSelfObject(_tmpcursor6);
                } finally {
                    _tmpcursor6.close();
                    query.i();
                }
        }
    }

    /**
     * Runs only when the garbage collector finalizes this object, so for kinds 1, 2 and 5
     * query.i() may run late or never; its cases mirror call() so that each kind reaches i() from
     * one of the two methods only.
     */
    @Override
    public void finalize() throws Throwable {
        // Queries that call() does not release are released here.
        switch (kind) {
            // These three cases must stay in step with the branches of call() that skip query.i();
            // adding a kind to one method means updating the other.
            case 1:
                query.i();
                return;
            case 2:
                query.i();
                return;
            case 5:
                query.i();
                return;
            // Kinds 0, 3, 4 and out-of-range values already call query.i() in call(), so here they
            // only get the superclass finalize.
            default:
                super.finalize();
                return;
        }
    }
}

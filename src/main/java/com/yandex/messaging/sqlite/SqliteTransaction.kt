/*
 * Wraps a database transaction that can be nested one level per parent, with the outermost (root)
 * transaction gathering payloads, accumulated operations and callbacks from all of its children. A
 * child registers itself in its parent when constructed and must be closed before the parent is.
 * The expected order is: construct, bind data, execute to mark success, then close. Once the last
 * open transaction closes after a commit reported by the database listener, the root runs the
 * accumulated operations and then the callbacks.
 */
package com.yandex.messaging.sqlite

import android.database.sqlite.SQLiteTransactionListener
import android.util.SparseArray
import database.SqliteDatabase
import asserts.Assertions

/**
 * Passing a parent makes this transaction nested, and the parent must not already hold another
 * open child.
 */
class SqliteTransaction(
    private val sqliteDatabase: SqliteDatabase,
    private val callback: TransactionCallback,
    val parent: SqliteTransaction?
) : SqliteStatement {
    /**
     * Holds one merged value per accumulator and is filled only on the root.
     */
    private val pendingOperations: MutableMap<SqliteAccumulator, Any?> = HashMap<SqliteAccumulator, Any?>()
    /**
     * Because this is a HashSet, adding the same task twice keeps only one copy, and tasks run in
     * no fixed order.
     */
    private val listeners: MutableSet<SqliteTask> = HashSet<SqliteTask>()
    private var nestedTransaction: SqliteStatement? = null
    private var committed = false
    /**
     * Set only by execute; close asserts it for nested transactions.
     */
    private var transactionSuccessful = false
    private var closed = false

    val payloads: SparseArray<Any> = SparseArray<Any>()

    init {
        if (this.parent != null) {
            this.parent.beginNestedTransaction(this)
        }
        sqliteDatabase.registerTransactionListener(object : SQLiteTransactionListener {
            override fun onBegin() {}

            // The committed flag is set only through this database notification, not by execute.
            override fun onCommit() {
                this@SqliteTransaction.committed = true
            }

            override fun onRollback() {
            }
        })
    }

    private fun dispatchCommit() {
        // Accumulators receive their merged values before any task runs.
        for (entry in pendingOperations.entries) {
            entry.key.accept(entry.value)
        }
        for (listener in listeners) {
            listener.run()
        }
    }

    private fun releaseNestedTransaction(transaction: SqliteStatement) {
        Assertions.assertEquals("SupportSQLiteDatabaseTransaction: nested transaction must be same", this.nestedTransaction, transaction)
        this.nestedTransaction = null
    }

    private fun beginNestedTransaction(transaction: SqliteStatement) {
        Assertions.assertTrue(this.nestedTransaction == null) { "SupportSQLiteDatabaseTransaction: nested transaction already exists" }
        this.nestedTransaction = transaction
    }

    // Nested transactions hand payloads and callbacks over to the root transaction.
    override fun bind(index: Int, mark: Any) {
        if (parent != null) {
            parent.bind(index, mark)
        } else {
            // For example, bind(3, a) followed by bind(3, a) passes, while bind(3, b) fails the
            // assertion and index 3 keeps a.
            val old = payloads.get(index)
            if (old != null) {
                // An existing payload is kept, never replaced.
                Assertions.assertEquals("SupportSQLiteDatabaseTransaction: trying to replace existing payload", old, mark)
                return
            }
            payloads.put(index, mark)
        }
    }

    override fun bindWith(callback: SqliteAccumulator, payload: Any?) {
        if (parent != null) {
            parent.bindWith(callback, payload)
        } else {
            // The first bindWith(acc, p1) stores p1, and a later bindWith(acc, p2) stores
            // acc.combine(p1, p2). containsKey is used so that a stored null is still combined.
            val value = if (pendingOperations.containsKey(callback)) callback.combine(pendingOperations.get(callback), payload) else payload
            pendingOperations.put(callback, value)
        }
    }

    override fun close() {
        // This check comes before the closed check, so even a repeated close verifies that no
        // child is still open.
        Assertions.assertTrue(this.nestedTransaction == null) { "SupportSQLiteDatabaseTransaction: seems forgot to close nested transaction" }
        if (this.closed) {
            return
        }
        this.closed = true
        sqliteDatabase.closeTransaction()
        if (this.parent != null) {
            this.parent.releaseNestedTransaction(this)
        }
        // After closing, a root should leave the database with no transaction, while a nested
        // close leaves the outer one open.
        Assertions.assertEquals("SupportSQLiteDatabaseTransaction: root transaction mismatch", this.parent != null, this.sqliteDatabase.isInTransaction())
        val isInTransaction = this.sqliteDatabase.isInTransaction()
        this.callback.onTransactionClosed(this, this.committed, !isInTransaction)
        // Operations run only after a commit once no transaction remains. A nested close never
        // runs them, because its data already lives in the root.
        if (this.committed && !isInTransaction) {
            dispatchCommit()
        }
        // A nested transaction closed without execute fails this assertion.
        Assertions.assertTrue(this.parent == null || this.transactionSuccessful) { "SupportSQLiteDatabaseTransaction: Nested transaction failed. Maybe your forgot call setTransactionSuccessful or transaction failed with exception." }
    }

    override fun execute() {
        Assertions.assertTrue(!this.closed) { "SupportSQLiteDatabaseTransaction: transaction shouldn't be closed" }
        Assertions.assertTrue(this.nestedTransaction == null) { "SupportSQLiteDatabaseTransaction: seems forgot to close nested transaction" }
        this.transactionSuccessful = true
        if (this.parent == null) {
            // Only the root notifies the callback, and it does so before the database transaction
            // is executed.
            this.callback.onTransactionFinished(this)
        }
        this.sqliteDatabase.executeTransaction()
    }

    override fun addCallback(callback: SqliteTask) {
        if (this.parent != null) {
            this.parent.addCallback(callback)
        } else {
            listeners.add(callback)
        }
    }

    interface TransactionCallback {
        fun onTransactionFinished(transaction: SqliteTransaction?)

        fun onTransactionClosed(transaction: SqliteTransaction?, committed: Boolean, rootTransaction: Boolean)
    }
}

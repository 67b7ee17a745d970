/*
 * Describes a Room row in user_transactions, keyed by a string id, with encryptedData, nonce,
 * signature and hashPrev stored as text.
 */
package ir.valsaria.sarnakh.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_transactions")
data class UserTransaction(
    @PrimaryKey
    val id: String,
    val timestamp: Long,
    val encryptedData: String,
    val nonce: String,
    val signature: String,
    val hashPrev: String
)

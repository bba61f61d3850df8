package com.veldevex.tube.data.account

import java.io.IOException
import kotlinx.coroutines.CancellationException

enum class DeleteAccountResult { DELETED, LAST_ADMIN, NETWORK, UNKNOWN }

/**
 * Deletes the account on the backend and then wipes this device's copy of its data. The backend
 * answers 409 when the account is the last admin.
 */
suspend fun AccountService.deleteAccount(wiper: LocalAccountDataWiper): DeleteAccountResult {
    val response = try {
        deleteAccountRequest()
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        return DeleteAccountResult.NETWORK
    }
    return when {
        response.isSuccessful -> {
            wiper.wipe()
            DeleteAccountResult.DELETED
        }
        response.code() == 409 -> DeleteAccountResult.LAST_ADMIN
        else -> DeleteAccountResult.UNKNOWN
    }
}

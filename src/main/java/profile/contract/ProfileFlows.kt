package profile.contract

import accounts.ButtonModel
import accounts.StorageSegment
import com.yx360.profile.ui.models.TariffModel
import kotlinx.coroutines.flow.Flow

/** The profile screen's content below the accounts: its tariffs, its banners and its groups of buttons. */
interface ProfileFlows {
    fun tariffs(): Flow<List<TariffModel>>

    fun banners(): Flow<List<StorageSegment>>

    fun buttons(): Flow<List<List<ButtonModel>>>
}

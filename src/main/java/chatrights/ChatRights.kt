package chatrights

import app.bits.BitUtilsKt
import app.bits.ChatRightsIndex
import app.bits.OrdinalProperty
import com.yandex.messaging.base.rights.ChatRightsFlag

/**
 * A chat's rights mask: bit n set when the user has the right of ChatRightsFlag ordinal n.
 */
class ChatRights private constructor(val mask: Int) {

    fun isThreadsEnabled(): Boolean = BitUtilsKt.isBitSet(mask, ChatRightsFlag.WriteThreads.ordinal)

    /** Whether the user may write to the chat (the Write right). */
    val canWrite: Boolean
        get() = BitUtilsKt.isBitSet(mask, ChatRightsFlag.Write.ordinal)

    /** Whether the user has [flag]'s right: its ordinal's bit is set. */
    fun has(flag: ChatRightsFlag): Boolean = BitUtilsKt.isBitSet(mask, flag.ordinal)

    val canJoin: Boolean get() = has(ChatRightsFlag.Join)
    val canChange: Boolean get() = has(ChatRightsFlag.Change)
    val canAddUsers: Boolean get() = has(ChatRightsFlag.AddUsers)
    val canEditMessage: Boolean get() = has(ChatRightsFlag.EditMessage)
    val canPinMessage: Boolean get() = has(ChatRightsFlag.PinMessage)
    val canMarkAsImportant: Boolean get() = has(ChatRightsFlag.MarkAsImportant)
    val canSendStickers: Boolean get() = has(ChatRightsFlag.SendStickers)
    val canSendReactions: Boolean get() = has(ChatRightsFlag.SendReactions)
    val canWriteThreads: Boolean get() = has(ChatRightsFlag.WriteThreads)
    val canManageMeetings: Boolean get() = has(ChatRightsFlag.ManageMeetings)
    val canGuestDownloadFiles: Boolean get() = has(ChatRightsFlag.GuestDownloadFilesToggle)

    /** Whether file messages may show a preview of the file: a user who may read the chat sees them. */
    fun allowsFilePreview(): Boolean = has(ChatRightsFlag.Read)

    /** Whether files of the chat may be opened in the viewer: a user who may read the chat opens them. */
    fun allowsFileViewer(): Boolean = has(ChatRightsFlag.Read)

    /** Whether the chat's files may be saved from the files browser: as for the viewer, a user who may read the chat. */
    fun canManageFiles(): Boolean = has(ChatRightsFlag.Read)

    /** Whether the user may invite members by the chat's invite link: inviting is adding users. */
    fun canInviteMembers(): Boolean = has(ChatRightsFlag.AddUsers)

    /** Whether the user may invite guests by link: no guest-specific right stands, so as for members. */
    fun canInviteGuests(): Boolean = has(ChatRightsFlag.AddUsers)

    /**
     * Whether the user has any right in the chat (a non-empty mask): the coarse gate that the links browser's
     * forwarding and the chat settings' switches take when the rights check is on.
     */
    val hasRights: Boolean
        get() = mask != 0

    /** The mask itself: it differs whenever the rights do, so callers compare it to see a change. */
    val version: Int
        get() = mask

    /** These rights with the bits of [add] set and then those of [remove] cleared. */
    fun modify(
        add: Array<OrdinalProperty> = emptyArray(),
        remove: Array<OrdinalProperty> = emptyArray()
    ): ChatRights {
        var bits = add.fold(mask) { m, right -> BitUtilsKt.setBit(m, right.ordinalValue) }
        bits = remove.fold(bits) { m, right -> BitUtilsKt.clearBit(m, right.ordinalValue) }
        return ChatRights(bits)
    }

    companion object {
        @JvmStatic
        fun fromFlags(mask: Int): ChatRights = ChatRights(mask)

        /** The rights named on the wire; a name no flag has is skipped. */
        @JvmStatic
        fun fromNames(names: Array<String>): ChatRights = ChatRights(
            names.mapNotNull { ChatRightsIndex.getFlagsByName()[it] }
                .fold(0) { m, flag -> BitUtilsKt.setBit(m, flag.ordinal) }
        )
    }
}

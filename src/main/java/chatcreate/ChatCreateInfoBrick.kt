/*
 * Builds the form for naming a new chat or channel, picking its avatar and, for channels, setting
 * a public flag, then passes a creation request to the delegate. The name field drives most of the
 * screen: each edit re-runs validation, which shows either the error text or the create button and
 * refreshes the toolbar's next item, and it redraws an initials avatar until an image is picked.
 * An image pick goes out through the attachments controller and comes back in onActivityResult,
 * which stores the file info and starts a request that loads it into the avatar view. Name,
 * description and avatar are kept across recreation through the instance-state bundle.
 */
package chatcreate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import app.config.parsing.SquareAvatarsExperiment
import app.debug.Assert
import app.di.avatar.AvatarDrawableProvider
import app.keyboard.KeyboardVisibilityTracker
import app.os.ParcelableBundles
import app.ui.util.BitmapUtils
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.images.ImageRequestBuilder
import com.yandex.messaging.AppResources
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.attachments.AttachmentsController
import com.yandex.messaging.attachments.AttachmentsFileTypes
import com.yandex.messaging.attachments.AttachmentsResult
import com.yandex.messaging.attachments.AttachmentsShowData
import com.yandex.messaging.files.ImageFileInfo
import com.yandex.messaging.internal.avatar.AvatarShape
import com.yandex.messaging.internal.displayname.AvatarSize
import com.yandex.messaging.internal.images.CircleAvatarPlaceholder
import com.yandex.messaging.internal.images.SquareAvatarPlaceholder
import com.yandex.messaging.views.MaxLengthInputFilter
import dagger.Lazy
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

class ChatCreateInfoBrick @Inject constructor(
    private val activity: Activity,
    private val arguments: ChannelCreateArguments,
    private val chatCreateInfoDelegate: ChatCreateDelegate,
    private val avatarLoadingUtils: AvatarDrawableProvider,
    private val chatCreateInfoToolbarBrick: ChatCreateInfoToolbarBrick,
    private val configuration: ChatCreateInfoConfiguration,
    private val attachmentsController: AttachmentsController,
    private val squareAvatarsFeatureToggle: Lazy<SquareAvatarsExperiment>,
) : Brick() {
    companion object ChatCreateInfoBrickCompanion

    private val rootView: View = inflate(activity, AppResources.layout.msg_b_chat_create_info)
    private val createButton: Button = rootView.findViewById(AppResources.ViewIds.chat_create_btn)
    private val nameInput: EditText = rootView.findViewById(AppResources.ViewIds.chat_create_input_name)
    private val descriptionInput: EditText = rootView.findViewById(AppResources.ViewIds.chat_create_input_description)
    private val publicChannelGroup: Group = rootView.findViewById(AppResources.ViewIds.chat_create_public_channel_group)
    private val publicChannelSwitch: SwitchCompat = rootView.findViewById(AppResources.ViewIds.chat_create_public_channel_switch)
    private val publicChannelSubtitle: View = rootView.findViewById(AppResources.ViewIds.chat_create_public_channel_subtitle)
    private val errorText: TextView = rootView.findViewById(AppResources.ViewIds.chat_create_error_tv)
    private val avatarUploadText: TextView = rootView.findViewById(AppResources.ViewIds.chat_create_input_avatar_upload_tv)
    private val avatarView: ImageView = rootView.findViewById(AppResources.ViewIds.chat_create_input_avatar)
    /**
     * Watches keyboard visibility on the root view. The listener is attached in onStart and
     * removed in onStop, so keyboard changes refresh the next item only while the brick is
     * started.
     */
    private val keyboardWatcher: KeyboardVisibilityTracker = KeyboardVisibilityTracker(rootView)
    /**
     * Built from the avatar dimension; supplies the full size and the icon size used by the
     * initials avatar and the image placeholders.
     */
    private val avatarPlaceholder: AvatarSize = AvatarSize(avatarView.resources.getDimensionPixelSize(AppResources.dimen.chat_create_avatar_size))
    /**
     * Stays null until an image is picked or restored. While it is null, name edits keep redrawing
     * the initials avatar, and createChat passes it on unchanged.
     */
    private var avatarInfo: ImageFileInfo? = null
    /**
     * Holds the in-flight request that loads the picked image into avatarView. It is cancelled
     * before being replaced and in onDestroyView, so only the latest request targets the view.
     */
    private var avatarImageCreator: ImageRequestBuilder? = null
    private val keyboardListener: KeyboardVisibilityTracker.Listener = KeyboardVisibilityTracker.Listener { updateNextButton() }
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        val toolbarContainer = rootView.findViewById<BrickSlotView>(AppResources.ViewIds.chat_create_info_toolbar_slot)
        // With a toolbar, tapping its next item creates the chat, and returning true marks the
        // click as handled. Without a toolbar, the slot is hidden.
        if (configuration.withToolbar) {
            chatCreateInfoToolbarBrick.insertInto(toolbarContainer)
            chatCreateInfoToolbarBrick.getNextItem().setOnMenuItemClickListener {
                createChat()
                true
            }
        } else {
            toolbarContainer.visibility = View.GONE
        }
        nameInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                updateValidation(text.toString())
                // Once an image has been picked, name edits leave the avatar untouched.
                if (avatarInfo == null) {
                    if (text.isNotBlank()) {
                            // For example, the name "my team" gives "MT", which is passed both as
                            // the text and as the next argument to loadAvatar.
                            val initials = getAvatarInitials()
                            avatarView.setImageDrawable(avatarLoadingUtils.loadAvatar(
                                avatarPlaceholder.getSize(),
                                initials,
                                initials,
                                if (isSquareAvatarsEnabled()) {
                                    AvatarShape.RoundedRectShape(avatarPlaceholder.getIconSize())
                                } else {
                                    AvatarShape.CircleShape
                                }
                            ))
                    } else {
                        // A blank name, including whitespace only, shows the static empty-profile
                        // bitmap, using the square or round version to match the toggle.
                        val placeholderRes = if (isSquareAvatarsEnabled()) {
                            AppResources.drawable.msg_ic_empty_profile_square
                        } else {
                            AppResources.drawable.msg_ic_empty_profile
                        }
                        avatarView.setImageBitmap(BitmapUtils.getBitmap(activity, placeholderRes))
                    }
                }
            }
        })
        // Caps the name at 250 characters and the description at 500.
        nameInput.filters = arrayOf(MaxLengthInputFilter(250, nameInput.context))
        descriptionInput.filters = arrayOf(MaxLengthInputFilter(500, descriptionInput.context))
        // The button label and the error wording both depend on whether a channel or a group chat
        // is being created.
        if (isChannel()) {
            createButton.text = rootView.resources.getString(AppResources.string.add_subscribers)
            errorText.text = rootView.resources.getString(AppResources.string.channel_create_name_is_necessary_error)
        } else {
            createButton.text = rootView.resources.getString(AppResources.string.add_participants)
            errorText.text = rootView.resources.getString(AppResources.string.chat_create_name_is_necessary_error)
        }
        createButton.setOnClickListener { createChat() }
        avatarUploadText.setOnClickListener { pickAvatar() }
        avatarView.setOnClickListener { pickAvatar() }
        // The keyboard shows a Next action, and the input type is set to plain text without
        // resetting the field's other settings.
        nameInput.imeOptions = EditorInfo.IME_ACTION_NEXT
        nameInput.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    private fun getName(): String { return nameInput.text.toString() }
    private fun getDescription(): String { return descriptionInput.text.toString() }
    private fun isChannel(): Boolean { return arguments.isChannel() }
    private fun isSquareAvatarsEnabled(): Boolean {
        return squareAvatarsFeatureToggle.get().isEnabled()
    }

    /**
     * The error text and the create button are never shown together. A whitespace-only name such
     * as "  " counts as blank and shows the error.
     */
    private fun updateValidation(name: String) {
        if (name.isBlank()) {
            errorText.visibility = View.VISIBLE
            createButton.visibility = View.GONE
        } else {
            errorText.visibility = View.GONE
            createButton.visibility = View.VISIBLE
        }
        updateNextButton()
    }

    // First letters of the words in the name, at most two, upper-cased
    private fun getAvatarInitials(): String {
        // The assert holds for the only caller, the text watcher, which calls this only after
        // checking that the text is not blank.
        val name = getName().trim()
        Assert.assertFalse(name.isBlank())
        val builder =  StringBuilder()
        // Starting with true lets the first character count. Only ' ' separates words, so tabs and
        // newlines do not start a new word. For example, "ann  lee bo" collects "alb", and take(2)
        // gives "AL".
        var prevIsSpace = true
        name.forEach { char ->
            if (prevIsSpace && char != ' ') {
                builder.append(char)
            }
            prevIsSpace = char == ' '
        }
        return builder.toString().take(2).uppercase(Locale.getDefault())
    }

    /**
     * Starts a request sized to the avatar, sets a placeholder whose shape follows the
     * square-avatar toggle, and binds the request to avatarView. The builder is returned so the
     * caller can cancel it later.
     */
    private fun startAvatarImageCreator(info: ImageFileInfo): ImageRequestBuilder {
        val creator = avatarLoadingUtils.startImageCreator(
            info.uri,
            avatarPlaceholder.getSize()
        )
        val placeholderDrawable = if (isSquareAvatarsEnabled()) {
            SquareAvatarPlaceholder(avatarPlaceholder)
        } else {
            CircleAvatarPlaceholder(avatarPlaceholder.getSize())
        }
        creator.placeholder(placeholderDrawable)
        creator.getUriForView(avatarView)
        return creator
    }

    private fun updatePublicChannelVisibility(isVisible: Boolean) {
        // The visibility change is posted to the main looper, so it runs on a later pass rather
        // than inside onRestoreInstanceState.
        mainHandler.post {
            if (isVisible) {
                publicChannelGroup.visibility = View.VISIBLE
                // Tapping the subtitle flips the switch, so the whole row acts as the toggle.
                publicChannelSubtitle.setOnClickListener { publicChannelSwitch.toggle() }
            } else {
                publicChannelGroup.visibility = View.GONE
            }
        }
    }

    private fun pickAvatar() {
        // Asks for a single image. The controller supplies the intent and request code, and this
        // brick's startActivityForResult launches it so the result comes back to onActivityResult
        // below.
        attachmentsController.launch(AttachmentsShowData(
            AttachmentsFileTypes.IMAGES,
            false,
            multipleChoice = false,
            explainMessageResId = AppResources.string.attachment_storage_permission_explain_message
        )) { intent, code ->
            startActivityForResult(intent, code)
        }
    }

    override fun getRootView(): View {
        return rootView
    }

    override protected fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The controller decides whether the result belongs to it. Skipped is ignored, Empty
        // throws, and a single file replaces the avatar.
        val action = attachmentsController.onActivityResult(requestCode, resultCode, data)
        when (action) {
            AttachmentsResult.Skipped -> {}
            is AttachmentsResult.Empty -> error("unexpected action create poll")
            is AttachmentsResult.SingleFileResult -> {
                avatarInfo = action.data
                // The previous request is cancelled before a new one starts, so only the latest
                // pick loads into avatarView.
                avatarImageCreator?.cancel()
                avatarImageCreator = null
                avatarInfo?.let {
                    avatarImageCreator = startAvatarImageCreator(it)
                }
            }
        }
    }

    fun createChat() {
        // Each call gets a fresh random UUID, so repeated taps produce requests with distinct ids.
        // Name and description are trimmed before they are sent. A channel also carries the public
        // switch state and an empty member list, and a group chat carries an empty member array.
        val id = UUID.randomUUID().toString()
        val name = getName().trim()
        val description = getDescription().trim()
        if (isChannel()) {
            chatCreateInfoDelegate.onChatRequest(
                ChatIdMapper.createChannel(id, name, description, avatarInfo, publicChannelSwitch.isChecked, *emptyArray<String>())
            )
        } else {
            chatCreateInfoDelegate.onChatRequest(
                ChatIdMapper.createGroupChat(id, name, description, emptyArray<String>(), avatarInfo)
            )
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)

        // A null bundle or a missing key sets null, which leaves the field empty. setText fires
        // the text watcher, so validation and the initials avatar are redone for the restored
        // name.
        nameInput.setText(savedInstanceState?.getString("KEY_NAME"))

        descriptionInput.setText(savedInstanceState?.getString("KEY_DESCRIPTION"))

        // A saved avatar is read back, and its image request is restarted after any existing one
        // is cancelled.
        avatarInfo = savedInstanceState?.let {
            ParcelableBundles.getParcelable(it, "KEY_AVATAR", ImageFileInfo::class.java)
        }
        avatarImageCreator?.cancel()
        avatarImageCreator = null
        avatarInfo?.let {
            avatarImageCreator = startAvatarImageCreator(it)
        }
        // This is the only call. The public-channel controls are shown only for channels.
        updatePublicChannelVisibility(isChannel())
    }

    /**
     * Refreshes the next item right away instead of waiting for the next keyboard change.
     */
    override fun onStart() {
        super.onStart()
        keyboardWatcher.addListener(keyboardListener)
        updateNextButton()
    }

    override fun onStop() {
        super.onStop()
        keyboardWatcher.removeListener(keyboardListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("KEY_NAME", getName())
        // The description is saved untrimmed; trimming happens only in createChat.
        outState.putString("KEY_DESCRIPTION", descriptionInput.text.toString())
        outState.putParcelable("KEY_AVATAR", avatarInfo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        avatarImageCreator?.cancel()
    }

    /**
     * The next item is shown only when a toolbar is used, the name is not blank, and either the
     * keyboard is up or the top-level view is wider than it is tall. For example, a 1080x1920
     * portrait window with the keyboard hidden keeps the item hidden, and the same window with the
     * keyboard up shows it.
     */
    private fun updateNextButton() {
        val keyboardIsVisible = keyboardWatcher.isKeyboardVisible()
        val isNameFilled = nameInput.text.isNotBlank()
        if (
            isNameFilled &&
            (keyboardIsVisible || rootView.rootView.height < rootView.rootView.width)
        ) {
            if (configuration.withToolbar) {
                chatCreateInfoToolbarBrick.setNextVisible(true)
            }
        } else {
            if (configuration.withToolbar) {
                chatCreateInfoToolbarBrick.setNextVisible(false)
            }
        }
    }
}

package childmode

/** The child mode settings (kept by app.childmode.ChildModeController), under the name its users import. */
typealias ChildModeRepository = app.childmode.repository.ChildModeRepository

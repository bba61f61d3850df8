package service

/** Download storage of the settings screen; the screen reads its quota through SettingsRepository. */
class StorageManager

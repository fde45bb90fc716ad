package com.cydalin.pre2recoveryimpl.preview

/**
 * The name most screens use for the shared preview holder. It is the same holder as
 * HistoryPreviewConfig: every call goes to HistoryPreviewConfig.INSTANCE, so a list set here is
 * the one a preview reads there, and either clearConfig clears both.
 */
object PreviewConfig {
    private val config: HistoryPreviewConfig
        get() = HistoryPreviewConfig.INSTANCE

    val history: Boolean
        get() = config.history

    val fileMap: Map<String, FileGroup>?
        get() = config.fileMap as Map<String, FileGroup>?

    val keyList: List<String>
        get() = config.keyList

    val position: Int
        get() = config.position

    val section: Int
        get() = config.section

    val fileType: Int
        get() = config.fileType

    val photoPreviewImpl: PreviewImpl?
        get() = config.photoPreviewImpl

    val videoPreviewImpl: PreviewImpl?
        get() = config.videoPreviewImpl

    fun setHistory(history: Boolean?): HistoryPreviewConfig = config.setHistory(history)

    fun setFileList(list: List<PreviewFile>?): HistoryPreviewConfig = config.setFileList(list)

    fun setFileMap(map: Map<String, FileGroup>?): HistoryPreviewConfig {
        config.setFileMap(map)
        return config
    }

    fun setKeyList(list: List<String>?): HistoryPreviewConfig = config.setKeyList(list)

    fun setPosition(position: Int): HistoryPreviewConfig = config.setPosition(position)

    fun setSection(section: Int): HistoryPreviewConfig = config.setSection(section)

    fun setFileType(type: Int): HistoryPreviewConfig = config.setFileType(type)

    fun clearConfig() = config.clearConfig()
}

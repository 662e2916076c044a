/*
 * Concrete service whose downloads go through the primary-storage download manager.
 */
package com.lanvivan.app.audio2.download

class Audio2DownloadServicePrimaryStorage : Audio2DownloadService()

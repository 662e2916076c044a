/*
 * Concrete service using the SD-card manager; throws when that manager is absent.
 */
package com.lanvivan.app.audio2.download

class Audio2DownloadServiceSdCard : Audio2DownloadService()

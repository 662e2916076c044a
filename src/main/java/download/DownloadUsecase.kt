package download

/** The download use case, under the name its callers import. */
typealias DownloadUsecase = usecase.DownloadUsecase

typealias DownloadUseCase = usecase.DownloadUsecase

/*
 * Makes GetMixedBooksUsecase another spelling of GetMixedBooksUseCase; both name one type.
 */
package com.lanvivan.core.domain.usecase.mixedbooks

typealias GetMixedBooksUsecase = GetMixedBooksUseCase

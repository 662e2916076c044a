package com.lanvivan.core.model

/**
 * Sealed parent that passes a typed works list and its role to AuthorWorks<Any>.
 */
sealed class AuthorWorksBase(list: List<Any>, role: AuthorWorks.Role) : AuthorWorks<Any>(list, role)

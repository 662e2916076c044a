package com.lanvivan.core.data.remote.results

import com.lanvivan.core.model.SpecialsModel

class SpecialsResult(val results: List<String>) : Result()

/**
 * Maps the raw strings straight into the domain model with no filtering.
 */
fun SpecialsResult.toDomain() = SpecialsModel(results)

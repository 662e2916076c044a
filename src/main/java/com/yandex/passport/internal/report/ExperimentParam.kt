/*
 * Reports one experiment as "experiments_" plus its name; a null translation becomes "null".
 */
package com.yandex.passport.internal.report

internal class ExperimentParam(experiment: String, translation: Any?) : ReportParameter {

    override val name = "experiments_$experiment"
    override val value = translation.toString()
}

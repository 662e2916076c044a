/*
 * Routes each NetworkInterceptor process method through one optional step interceptor:
 * processFirst uses fifthStep, processSecond uses firstStep, processThird uses secondStep,
 * processFourth uses fourthStep and processFifth uses thirdStep. Each method returns the step's
 * result when one is given, and otherwise proceeds the chain with its current request.
 */
package plus.payment.pipeline

import app.interceptor.Interceptor
import app.interceptor.Interceptor.Chain
import fetch.ApiResult

/**
 * Набор необязательных перехватчиков, по одному на каждый шаг.
 *
 * Если перехватчик шага задан и вернул ненулевой [ApiResult], возвращается он;
 * иначе вызов передаётся дальше по цепочке.
 */
public class StepPipeline(
    private final val firstStep: Interceptor?,
    private final val secondStep: Interceptor?,
    private final val thirdStep: Interceptor?,
    private final val fourthStep: Interceptor?,
    private final val fifthStep: Interceptor?,
) : NetworkInterceptor {
  public override suspend final fun processFirst(chain: Chain<Any>): ApiResult? {
    // A null result from fifthStep is handled like a missing step, so the chain proceeds with the
    // unchanged request.
    return fifthStep?.intercept(chain) ?: chain.proceed(chain.request())
  }

  public override suspend final fun processSecond(chain: Chain<Unit>): ApiResult? {
    return firstStep?.intercept(chain) ?: chain.proceed(chain.request())
  }

  public override suspend final fun processThird(chain: Chain<Any>): ApiResult? {
    return secondStep?.intercept(chain) ?: chain.proceed(chain.request())
  }

  public override suspend final fun processFourth(chain: Chain<Any>): ApiResult? {
    return fourthStep?.intercept(chain) ?: chain.proceed(chain.request())
  }

  public override suspend final fun processFifth(chain: Chain<Any>): ApiResult? {
    return thirdStep?.intercept(chain) ?: chain.proceed(chain.request())
  }
}

package app.analytics.events

import dagger.Module
import dagger.Provides
import ei.d_2
import ei.j_2
import ei.p_2
import javax.inject.Singleton

@Module
class CiceroneModule {

    @Singleton
    @Provides
    fun provideCicerone(): d_2<p_2> = d_2.b.a()

    @Provides
    fun provideRouter(cicerone: d_2<p_2>): j_2 = cicerone.a()

    @Provides
    fun provideNavigatorHolder(cicerone: d_2<p_2>): p_2 = cicerone.b()
}

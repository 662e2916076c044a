package app.auth2

import com.yandex.bricks.Brick

/**
 * The root brick of a messenger screen: [ViewComponent2] hands it out and the hosting activity
 * inserts it into its slot, forwarding activity results and saved state to it.
 */
abstract class ViewModel2 : Brick()

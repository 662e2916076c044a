package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.lanvivan.app.R

/** What an author's avatar shows when its image fails to load: the author placeholder. */
@Composable
fun avatarErrorPainter(): Painter = painterResource(id = R.drawable.ic_author_placeholder)

package resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun stringRes(id: Int) = stringResource(id)

/*
 * An activity whose whole screen comes from the modular layout resource.
 */
package com.brasanor.magalupay.modular.navigation.graph.view

import mz.ev.R
import mz.base.BaseActivity

class ModularActivity : BaseActivity(R.layout.activity_modular)

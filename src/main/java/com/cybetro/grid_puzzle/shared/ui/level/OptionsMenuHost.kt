package com.cybetro.grid_puzzle.shared.ui.level

/** A screen with the app's options menu. */
interface OptionsMenuHost

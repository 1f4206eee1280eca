package com.cybetro.grid_puzzle.shared.ui.how_to_play

import app.ui.TextScreenActivity
import com.cybetro.grid_puzzle.star_battle.R

/**
 * The rules of the puzzle and how the grid is played.
 */
class HowToPlayActivity : TextScreenActivity(R.string.how_to_play_title, R.string.how_to_play_text)

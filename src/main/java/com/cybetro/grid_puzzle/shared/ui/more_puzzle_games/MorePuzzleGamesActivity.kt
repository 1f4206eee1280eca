package com.cybetro.grid_puzzle.shared.ui.more_puzzle_games

import app.ui.TextScreenActivity
import com.cybetro.grid_puzzle.star_battle.R

/**
 * The maker's other puzzle games.
 */
class MorePuzzleGamesActivity : TextScreenActivity(R.string.more_games_title, R.string.more_games_text)
